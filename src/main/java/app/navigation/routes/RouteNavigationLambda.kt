/*
 * Supplies the composable bodies of several navigation destinations from one callable class: kind
 * chooses the branch, while first and second carry the callbacks, state holders or view model that
 * the branch casts them to. Kinds 0 to 3 take argument as a back-stack entry, pass it with a route
 * class to H_2.e0, and hand the cast route plus the two captured values to the matching screen.
 * Kind 4 draws an optional finish button and an optional confirm dialog over the route navigation
 * state. Every other kind reads a tab from a state holder and forwards it to a captured composable
 * lambda, and every branch returns Unit.
 */
package app.navigation.routes

import A0.x_2
import R5.H_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.s_2
import androidx.compose.ui.Modifier
import app.common.DispatchLambda
import app.designsystem.AppButtons
import app.navigation.sheet.NavigationOverlayComposables
import app.recording.navigation.RecordingDetailsRoute
import app.recording.navigation.DradeToRoute
import app.routeoverview.navigation.RouteOverviewRoute
import com.alsatra.wellsitenavigatorusa.maps.host.InvokeDelegateAction
import com.alsatra.wellsitenavigatorusa.maps.host.NavigationRouteAction
import com.alsatra.wellsitenavigatorusa.maps.host.DradeToHostActions
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.BooleanStateSetter
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.NavigationActionDispatcher
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationScreens
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationState
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationViewModel
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.RecordingDetailsScreens
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components.DradeToDetailTab
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording.DradeToScreens
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewScreens

// Composable content of several destinations; kind selects which one runs.
class RouteNavigationLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * receiver is never read. composerArg must be a Composer in every branch, and changedArg is
     * read only by kind 4, so a wrong value in any slot fails with ClassCastException at its cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, argument: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = argument as l1.p_2
                val composer = composerArg as Composer
                // The trailing null and 0 fill the screen's remaining parameters. Kinds 1 to 3
                // repeat this pattern, with the two captured values placed in each screen's own
                // parameter order.
                RouteNavigationScreens.RouteNavigationScreen(
                    H_2.e0(entry, NavigationArgs::class) as NavigationArgs,
                    first as NavigationRouteAction, second as InvokeDelegateAction, null, composer, 0
                )
            }
            1 -> {
                val entry = argument as l1.p_2
                val composer = composerArg as Composer
                RecordingDetailsScreens.RecordingDetailsScreen(
                    H_2.e0(entry, RecordingDetailsRoute::class) as RecordingDetailsRoute,
                    null, first as NavigationRouteAction, second as InvokeDelegateAction, composer, 0
                )
            }
            2 -> {
                val entry = argument as l1.p_2
                val composer = composerArg as Composer
                // Unlike the other route branches, second is cast to DradeToHostActions here, and
                // two nulls follow it.
                DradeToScreens.DradeToScreen(
                    H_2.e0(entry, DradeToRoute::class) as DradeToRoute,
                    first as NavigationRouteAction, second as DradeToHostActions, null, null, composer, 0
                )
            }
            3 -> {
                val entry = argument as l1.p_2
                val composer = composerArg as Composer
                // Here second must be a plain () -> Unit, and it comes after two leading nulls and
                // first.
                RouteOverviewScreens.RouteOverviewScreen(
                    H_2.e0(entry, RouteOverviewRoute::class) as RouteOverviewRoute,
                    null, null, first as NavigationRouteAction, second as () -> Unit, composer, 0
                )
            }
            4 -> {
                // In this branch argument is the RouteNavigationState rather than a back-stack
                // entry, and second must be the RouteNavigationViewModel.
                val state = argument as RouteNavigationState
                val composer = composerArg as Composer
                val changed = changedArg as Int
                val composerImpl = composer as s_2
                // Both sides of each if below call Y once and are followed by one p(false), and a
                // final p(false) pairs with this call. Keep that count when adding or removing
                // branches.
                composerImpl.Y(139836099)
                val navigationCompleted = state.navigationCompleted
                val empty = Composer.Empty
                val viewModel = second as RouteNavigationViewModel
                // The finish button is built only when state.navigationCompleted is true;
                // otherwise only the Y call on the else side runs.
                if (navigationCompleted) {
                    composerImpl.Y(139855225)
                    val modifier = Modifier
                    val boxModifier = androidx.compose.foundation.h_2.f(
                        modifier, androidx.compose.ui.graphics.w_2.g, androidx.compose.ui.graphics.E.a
                    ).then(androidx.compose.foundation.layout.F0_2.c)
                    val measurePolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.d_2.a, false)
                    // keyHash is read before node setup. It is later compared with L() to decide
                    // whether x_2.A runs.
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
                    val nodeConstructor = androidx.compose.ui.node.g.b
                    composerImpl.c0()
                    // The S flag chooses between k(nodeConstructor) and m0(). The same flag also
                    // forces the x_2.A call below.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.m0()
                    }
                    // The measure policy, local map and materialized modifier each go to z_2.B
                    // with a different g field, in that order, with the keyHash check between the
                    // second and the third.
                    androidx.compose.runtime.z_2.B(composerImpl, measurePolicy, androidx.compose.ui.node.g.f)
                    androidx.compose.runtime.z_2.B(composerImpl, localMap, androidx.compose.ui.node.g.e)
                    val setKeyHash = androidx.compose.ui.node.g.g
                    if (composerImpl.S || composerImpl.L() != keyHash) {
                        x_2.A(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.z_2.B(composerImpl, materializedModifier, androidx.compose.ui.node.g.d)
                    val boxScope = androidx.compose.foundation.layout.w_2.a
                    // The finish callback is rebuilt only when h reports a changed viewModel or L
                    // yields Composer.Empty. In every other case the value from L is used as it
                    // is.
                    val viewModelChanged = composerImpl.h(viewModel)
                    var onFinish = composerImpl.L()
                    if (viewModelChanged || onFinish === empty) {
                        onFinish = NavigationActionDispatcher(viewModel, 2)
                        composerImpl.j0(onFinish)
                    }
                    AppButtons.AppButton(
                        onFinish as () -> Unit,
                        androidx.compose.foundation.layout.g.t(boxScope.align(modifier, androidx.compose.ui.d_2.i), 16),
                        false, null, null, null, null, 0f,
                        RouteNavigationScreens.completedButtonContent, composerImpl, 100663296, 252
                    )
                    // p(true) follows the node setup begun at c0(). It comes before the p(false)
                    // that the empty branch shares.
                    composerImpl.p(true)
                } else {
                    composerImpl.Y(135336851)
                }
                composerImpl.p(false)
                // first must be a g0_2 holding a Boolean, and that value decides whether the
                // dialog is built.
                val showDialog = first as androidx.compose.runtime.g0_2
                if (showDialog.value as Boolean) {
                    composerImpl.Y(140509759)
                    // The confirm callback depends on both the dialog state and the view model.
                    // Using or instead of || makes both f and h run every time, not just until one
                    // reports a change.
                    val confirmChanged = composerImpl.f(showDialog) or composerImpl.h(viewModel)
                    var onConfirm = composerImpl.L()
                    if (confirmChanged || onConfirm === empty) {
                        onConfirm = DispatchLambda(26, viewModel, showDialog)
                        composerImpl.j0(onConfirm)
                    }
                    val confirmAction = onConfirm as () -> Unit
                    // The dismiss callback captures only showDialog, so only f(showDialog) is
                    // checked before it is rebuilt.
                    val dismissChanged = composerImpl.f(showDialog)
                    var onDismiss = composerImpl.L()
                    if (dismissChanged || onDismiss === empty) {
                        onDismiss = BooleanStateSetter(showDialog, 0)
                        composerImpl.j0(onDismiss)
                    }
                    // The last flag is derived from changed. For example, with changed = 22: 22
                    // shr 3 is 2, 2 and 0xe is 2, and 2 or 0x30 gives 50.
                    NavigationOverlayComposables.NavigationDialog(
                        state, true, confirmAction, onDismiss as () -> Unit, composerImpl,
                        ((changed shr 3) and 0xe) or 0x30
                    )
                } else {
                    composerImpl.Y(135336851)
                }
                // These two p(false) calls end kind 4: one follows the dialog if/else, and one
                // pairs with the Y call at the start of the branch.
                composerImpl.p(false)
                composerImpl.p(false)
            }
            else -> {
                val composer = composerArg as Composer
                // Any kind outside 0 to 4 lands here. second must be a p1_2 whose value is a
                // DradeToDetailTab, and first must be an a_2, invoked with the tab, the composer
                // and 0.
                val tab = (second as androidx.compose.runtime.p1_2).value as DradeToDetailTab
                (first as androidx.compose.runtime.internal.a_2).invoke(tab, composer, 0)
            }
        }
        return Unit
    }
}
