/*
 * Composable body that receives padding values and passes a new lambda object, holding the view
 * model and the shared states, to O_2.e keyed on Unit. It then builds one layout node padded by
 * those values. Inside that node it shows a loading dialog only while the screen state reports
 * loading, and it always invokes the sheet content with the current state cast to
 * RouteOverviewState. Whether any of this runs depends on the change flags and on the result of
 * the composer's O call; otherwise it calls R.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.content.Context
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.b3_2
import androidx.compose.runtime.g0_2
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteOverviewDialog
import download.RouteDownloadDialogEffect
import outline.ComposeOutlines

/**
 * Padded body of the route overview destination: starts collecting effects, lays out a box
 * with the loading dialog and the sheet content.
 */
class RouteOverviewScreenContent(
    @JvmField val viewModel: RouteOverviewViewModel,
    @JvmField val sheetContent: RouteOverviewSheetContent,
    @JvmField val screenState: g0_2<ScreenState>,
    @JvmField val host: () -> Unit,
    @JvmField val sheetState: b3_2,
    @JvmField val onClose: Function0<*>,
    @JvmField val context: Context,
    @JvmField val mapViewModel: RouteOverviewViewModel,
    @JvmField val dialogState: g0_2<RouteOverviewDialog?>,
    @JvmField val effectState: g0_2<RouteDownloadDialogEffect?>,
    @JvmField val mapDownloadFlag: g0_2<Boolean>,
    @JvmField val sheetVisible: g0_2<Boolean>,
    @JvmField val loadingFlag: g0_2<Boolean>,
) : Function3<q0_2, androidx.compose.runtime.n_2?, Int, Unit> {

    override fun invoke(paddingValues: q0_2, composer: androidx.compose.runtime.n_2?, changed: Int) {
        var changedFlags = changed
        // When neither the 2 bit nor the 4 bit of changed is set, one of them is set from the
        // result of f(paddingValues): 4 when it returns true, 2 when it returns false.
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or
                if ((composer as androidx.compose.runtime.s_2).f(paddingValues)) 4 else 2
        }
        // Only the 1, 2 and 16 bits are tested, and the body is skipped only when 2 and 16 are set
        // and 1 is clear. Example: changed 16 with f false gives 18, which masks to 18, so
        // shouldCompose is false; with f true it gives 20, which masks to 16, so the body
        // composes.
        val shouldCompose = (changedFlags and 0x13) != 18
        val composerImpl = composer as androidx.compose.runtime.s_2
        if (composerImpl.O(changedFlags and 1, shouldCompose)) {
            androidx.compose.runtime.O_2.e(
                composerImpl,
                Unit,
                `RouteOverviewDestinationKt$RouteOverviewDestination$$inlined$BottomSheetDestination_Wu8B24Y$2$4$1`(
                    viewModel,
                    null,
                    host,
                    sheetState,
                    onClose,
                    context,
                    mapViewModel,
                    dialogState,
                    effectState,
                    mapDownloadFlag,
                    sheetVisible,
                    loadingFlag,
                ),
            )
            val modifier = androidx.compose.foundation.layout.g.s(androidx.compose.ui.m_2.a, paddingValues)
            val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.d_2.a, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
            val constructor = androidx.compose.ui.node.g.b
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.z_2.B(composerImpl, measurePolicy, androidx.compose.ui.node.g.f)
            androidx.compose.runtime.z_2.B(composerImpl, localMap, androidx.compose.ui.node.g.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g.g
            // The hash is written only when S is set or when the value returned by L() differs
            // from the current hash, so an unchanged hash costs no write.
            if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                ComposeOutlines.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.z_2.B(composerImpl, materializedModifier, androidx.compose.ui.node.g.d)
            val boxScope = androidx.compose.foundation.layout.w_2.a
            val screenState = this.screenState
            // Each branch passes its own key to Y, and the single p(false) after the if runs
            // whichever branch was taken.
            if (screenState.value.isLoading) {
                composerImpl.Y(-213142112)
                // If L() returns the m_2.a marker, LoadingDismissCallback is handed to j0 and
                // used. Any other returned value is cast to a callback and used as it is.
                var onDismissRequest = composerImpl.L()
                if (onDismissRequest === androidx.compose.runtime.m_2.a) {
                    onDismissRequest = LoadingDismissCallback
                    composerImpl.j0(onDismissRequest)
                }
                androidx.compose.ui.window.c_2.a(
                    onDismissRequest as () -> Unit,
                    null,
                    androidx.compose.runtime.internal.b_2.d(
                        -115300425,
                        false,
                        RouteOverviewSingletons.loadingContent,
                        composerImpl,
                    ),
                    composerImpl,
                    390,
                    2,
                )
            } else {
                composerImpl.Y(-218352189)
            }
            composerImpl.p(false)
            // The cast throws ClassCastException if the screen state holds any ScreenState other
            // than a RouteOverviewState.
            val state = screenState.value as RouteOverviewState
            sheetContent.invoke(boxScope, state, composerImpl, 6)
            androidx.compose.foundation.draganddrop.a_2.d(0, 1, composerImpl, null)
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
    }
}
