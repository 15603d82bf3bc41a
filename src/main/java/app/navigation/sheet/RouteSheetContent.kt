/*
 * Renders the body of a route sheet inside a composable scope: a header row with remaining
 * duration and distance and a close control, then the stop list, then an action button when
 * showAction is set. The composer calls invoke with flags, and it returns early, emitting nothing,
 * when the O check fails. onDismiss is wrapped in a cached lambda, while onAction is passed
 * straight to ActionButton.
 */
package app.navigation.sheet

import androidx.compose.foundation.layout.D
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.g
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.text.font.v_2
import app.compose.ComposeOutlines
import app.ui2.ActionButtonsKt
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.LabelTextComponents
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationState

class RouteSheetContent(
    val showAction: Boolean,
    val routeState: RouteNavigationState,
    val onAction: () -> Unit,
    val onDismiss: () -> Unit,
) : Function3<D, n_2, Int, Unit> {
    override fun invoke(

        scope: D,

        composer: n_2,

        flags: Int,

        ) {

        val composerImpl = composer as s_2

        // The first argument is flags and 1; the second is true unless the 0x11 bits equal exactly
        // 16, e.g. flags 16 gives false and flags 17 gives true. When O returns false, only R
        // runs.
        if (!composerImpl.O(flags and 1, (flags and 0x11) != 16)) {

            composerImpl.R()

            return
        }

        val verticalAlignment = androidx.compose.ui.d_2.k
        val horizontalArrangement = m_2.g
        val modifier = androidx.compose.ui.m_2.a
        // This 16 is the horizontal padding of the header and the stop list, and the stop list's
        // bottom padding when no action button follows.
        val horizontalPadding = 16f

        // Header row: summary text and close button.
        val rowModifier = g.v(F0_2.b(modifier, 1.0f), horizontalPadding, 0.0f, 2)
        val rowPolicy = x0_2.a(horizontalArrangement, verticalAlignment, composerImpl, 54)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
        val nodeFactory = androidx.compose.ui.node.g.b
        // When S is set, k is called with nodeFactory, otherwise m0; the row policy, local map and
        // modifier are then written with z_2.B.
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        z_2.B(composerImpl, rowPolicy, androidx.compose.ui.node.g.f)
        z_2.B(composerImpl, localMap, androidx.compose.ui.node.g.e)
        val setCompositeKeyHash = androidx.compose.ui.node.g.g
        // The composite key hash is written again only when S is set or L returns a value
        // different from the one computed above.
        if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
            ComposeOutlines.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        z_2.B(composerImpl, materializedModifier, androidx.compose.ui.node.g.d)

        // Order is duration then distance, and this array is handed to a_2.T together with the
        // resource id.
        val formatArgs = arrayOf<Any?>(
            routeState.totalRemainingDuration,
            routeState.totalRemainingDistance,
        )

        com.google.android.material.sidesheet.a_2.i(
            com.google.android.material.sidesheet.a_2.T(2132083013, formatArgs, composerImpl),
            null, 2, 0, v_2.i, com.google.firebase.b_2.x(22), null,
            (composerImpl.j(s0_2.a) as q0_2).q, 0, 0L, null, composerImpl,
            221568, 0, 1866,
        )

        val onClose = onDismiss
        // A new lambda is built and passed to j0 only when f reports that onDismiss changed or L
        // returns m_2.a; otherwise the lambda from L is reused, so the close control gets the same
        // instance across calls.
        val onCloseChanged = composerImpl.f(onClose)
        var closeCallback = composerImpl.L()
        if (onCloseChanged || closeCallback === androidx.compose.runtime.m_2.a) {
            closeCallback = { onClose() }
            composerImpl.j0(closeCallback)
        }
        com.google.android.material.sidesheet.a_2.c(null, null, false, 0L, null, closeCallback as Function0<*>, composerImpl, 0, 31)
        composerImpl.p(true)

        // Stop list below the header; less bottom padding when the action button follows.
        val stopsModifier = g.v(F0_2.b(modifier, 1.0f), horizontalPadding, 0.0f, 2)
        // Bottom padding is 8 when the action button follows and 16 otherwise, so with showAction
        // false the list has 16 on both sides and below.
        LabelTextComponents.StopsList(
            g.x(stopsModifier, 0.0f, horizontalPadding, 0.0f, if (showAction) 8f else horizontalPadding, 5),
            routeState.stopsList,
            composerImpl,
            0,
        )

        if (showAction) {

            // Each branch passes its own integer key to Y, and both paths end at the same p(false)
            // call below.
            composerImpl.Y(-266987750)
            val buttonModifier = g.x(modifier, 8f, 0.0f, 0.0f, 0.0f, 14)
            // onAction is passed unchanged; the button content comes from
            // RouteSheetSingletons.actionButtonContent.
            ActionButtonsKt.ActionButton(buttonModifier, onAction, null, RouteSheetSingletons.actionButtonContent, composerImpl, 3078, 4)

        } else {

            composerImpl.Y(-270197800)

        }

        composerImpl.p(false)

    }

}
