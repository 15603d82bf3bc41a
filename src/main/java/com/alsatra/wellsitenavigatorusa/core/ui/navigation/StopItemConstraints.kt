/*
 * Constraint lambda for a stop row's text. The text starts 8 dp right of the chain reference and
 * ends 8 dp inside the parent's end. It takes its wrapped width unless those limits leave less
 * room. Vertically it follows the anchor's baseline, or spans the chain's height for the current
 * location.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal class StopItemConstraints(
    private val stop: StopsListItem,
    private val anchor: ConstrainedLayoutReference,
    private val chain: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope){
        // Align the baseline with the anchor; for the current location center vertically on the chain
        if (!stop.isCurrentLocation) {
            baseline.linkTo(anchor.baseline)
        } else {
            top.linkTo(chain.top)
            bottom.linkTo(chain.bottom)
        }
        start.linkTo(chain.end, margin = 8.dp)
        end.linkTo(parent.end, margin = 8.dp)
        width = Dimension.preferredWrapContent
    }
}
