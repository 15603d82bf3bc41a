/*
 * Builds ConstraintLayout constraints that place a stepper part against one reference, with the
 * integer variant choosing one of four arrangements.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeast

// Places a stepper part relative to the given reference; [variant] picks the layout.
internal class StepperVariantConstraints(
    private val references: ConstrainedLayoutReference,
    private val variant: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(component: ConstrainScope) {
        with(component) {
            // Only 0, 1 and 2 have their own branches; every other Int, negatives included, takes
            // the else branch.
            when (variant) {
                0 -> {
                    // Variant 0 sits 3dp below the reference, is centred horizontally on it, and
                    // is held to the parent's bottom.
                    top.linkTo(
                        references.bottom,
                        margin = 3.dp
                    )
                    start.linkTo(references.start)
                    end.linkTo(references.end)
                    bottom.linkTo(parent.bottom)
                }
                1 -> {
                    top.linkTo(references.top)
                    bottom.linkTo(references.bottom)
                    // Variant 1 is vertically centred beside the reference, starting at its end
                    // edge. With no end link, its width is not stretched.
                    start.linkTo(references.end)
                }
                2 -> {
                    // Variant 2 is linked to all four reference edges, so it is centred over the
                    // reference.
                    top.linkTo(references.top)
                    bottom.linkTo(references.bottom)
                    start.linkTo(references.start)
                    end.linkTo(references.end)
                }
                else -> {
                    top.linkTo(references.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(references.start)
                    end.linkTo(references.end)

                    // The height fills the space from the reference bottom to the parent bottom,
                    // but never drops below 18dp.
                    height = Dimension.fillToConstraints.atLeast(18.dp)
                }
            }
        }
    }

}
