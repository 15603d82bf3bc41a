/*
 * Draws the padded body of a bottom-sheet destination for one of two screens, chosen by which
 * constructor built the instance: one takes a RouteNavigationViewModel, the other a
 * DradeToDetailsViewModel. Both constructors fill the same shared fields with different kinds of
 * objects, and invoke casts them back according to type. Each call receives padding, the composer
 * and a change mask. It hands the view models and actions to O_2.e keyed on Unit, sets up a node
 * with the padded modifier, adds a dialog while the ScreenState is loading, and then draws the
 * screen body with the current ScreenState.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.r_2
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.O_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.node.g
import androidx.compose.ui.window.c_2
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.maps.host.InvokeDelegateAction
import com.alsatra.wellsitenavigatorusa.maps.host.NavigationRouteAction
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.BottomSheetDestinationContent
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.NoOpAction
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.`DradeToDetailsDestinationKt$DradeToDetailsDestination$$inlined$BottomSheetDestination_Wu8B24Y$2$4$1`
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsViewModel
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.SheetContentRenderer
import helpers.ComposeHelpers
import routes.RouteDetails

/**
 * Implementing Function3 lets an instance stand where a three-argument lambda is expected, but
 * every argument arrives as Any and is cast inside invoke, so a wrong type fails at run time with
 * ClassCastException.
 */
class RouteContent : Function3<Any, Any, Any, Unit> {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats any non-zero value like
     * 1.
     */
    val type: Int
    val viewModel: BaseViewModel
    /**
     * Holds a RouteDetails in type 0, which is drawn as the body, but a NavigationRouteAction in
     * type 1, where detailsContent is drawn instead.
     */
    val content: Function<*>
    /**
     * Its value must be a ScreenState, and it is read twice per call: once for isLoading and once
     * as the argument passed to the body.
     */
    val screenState: MutableState<*>
    /**
     * NavigationRouteAction in type 0 but InvokeDelegateAction in type 1; the same two actions sit
     * in different fields per type, so invoke must cast by type, not by field name.
     */
    val hostState: Function0<*>
    /**
     * InvokeDelegateAction in type 0 and DradeToDetailsViewModel in type 1; likewise sheetState
     * holds a SheetState or a MutableState, and detailsContent a RouteNavigationViewModel or a
     * BottomSheetDestinationContent.
     */
    val recordingViewModel: Any?
    val sheetState: Any?
    val detailsContent: Any?

    constructor(
        viewModel: RouteNavigationViewModel,
        content: RouteDetails,
        screenState: MutableState<*>,
        hostState: NavigationRouteAction,
        recordingViewModel: InvokeDelegateAction,
        sheetState: SheetState,
        detailsContent: RouteNavigationViewModel,
    ) {
        // Type 0 stores each argument under its own parameter name; detailsContent here is a
        // second RouteNavigationViewModel, later handed to O_2.e as the effects view model.
        this.type = 0
        this.viewModel = viewModel
        this.content = content
        this.screenState = screenState
        this.hostState = hostState
        this.recordingViewModel = recordingViewModel
        this.sheetState = sheetState
        this.detailsContent = detailsContent
    }

    /**
     * Here content takes the NavigationRouteAction, hostState the InvokeDelegateAction, sheetState
     * a MutableState and detailsContent the body, and branch 1 of invoke casts each field back to
     * exactly these types.
     */
    constructor(
        viewModel: DradeToDetailsViewModel,
        detailsContent: BottomSheetDestinationContent,
        screenState: MutableState<*>,
        content: NavigationRouteAction,
        hostState: InvokeDelegateAction,
        recordingViewModel: DradeToDetailsViewModel,
        sheetState: MutableState<*>,
    ) {
        this.type = 1
        // viewModel and recordingViewModel are both DradeToDetailsViewModel in this type; invoke
        // passes the first as the screen view model and the second as the effects view model, and
        // the caller may give the same instance for both.
        this.viewModel = viewModel
        this.detailsContent = detailsContent
        this.screenState = screenState
        this.content = content
        this.hostState = hostState
        this.recordingViewModel = recordingViewModel
        this.sheetState = sheetState
    }

    /**
     * p1 is the PaddingValues, p2 the Composer and p3 a Number whose bits form the change mask.
     * Both branches run the same steps and differ only in which fields supply the view models,
     * actions, dismiss fallback, dialog content and body.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any) {
        when (type) {
            0 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // When the bits in 6 are clear, they are filled in from composerImpl.f(padding): 4
                // if it returns true, 2 otherwise. For example, mask 0 becomes 4 or 2, while a
                // mask already holding 2 or 4 is left as it is.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(padding)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                // O receives bit 1 of the mask and whether the bits under 0x13 differ from 18. For
                // example, mask 18 gives 0 and false, mask 4 gives 0 and true, and mask 19 gives 1
                // and true. When O returns false, everything below is skipped and only R() runs.
                if (composerImpl.O(changed and 1, (changed and 0x13) != 18)) {
                    val navigationRouteAction = hostState as NavigationRouteAction
                    val delegateAction = recordingViewModel as InvokeDelegateAction
                    val navigationViewModel = viewModel as RouteNavigationViewModel
                    val sheet = sheetState as SheetState
                    val effectsViewModel = detailsContent as RouteNavigationViewModel
                    // Runs before the node is set up, keyed on Unit, with the route view model, a
                    // null, the route action, the delegate action, the sheet and the effects view
                    // model; if sheetState is not a SheetState, the cast above throws before this
                    // call.
                    O_2.e(
                        composerImpl, Unit,
                        `RouteNavigationDestinationKt$RouteNavigationDestination$$inlined$BottomSheetDestination_Wu8B24Y$2$4$1`(
                            navigationViewModel, null, navigationRouteAction, delegateAction, sheet, effectsViewModel
                        )
                    )
                    // Box node with the padded modifier
                    val modifier = Modifier.padding(padding)
                    // The policy, hash, local map and materialized modifier are all computed
                    // before c0; the three z_2.B calls then pass them as policy, local map and
                    // modifier, with the hash check in between.
                    val measurePolicy = r_2.d(d_2.a, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    val factory = g.b
                    composerImpl.c0()
                    // Exactly one of k(factory) or m0() runs, depending on S, and S is tested
                    // again for the hash step below.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    z_2.B(composerImpl, measurePolicy, g.f)
                    z_2.B(composerImpl, localMap, g.e)
                    val setCompositeKeyHash = g.g
                    // The helper runs when S is set or when L() returns something other than the
                    // hash; with S clear and an equal value, it is skipped.
                    if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    z_2.B(composerImpl, materializedModifier, g.d)
                    val state = screenState
                    // loading dialog while the screen is loading
                    if ((state.value as ScreenState).isLoading) {
                        // Each branch makes exactly one Y call with its own constant before the
                        // shared p(false), whether or not the dialog is added.
                        composerImpl.Y(-213142112)
                        var onDismiss = composerImpl.L()
                        // Only when L() yields Composer.Empty is DismissNoOpAction substituted and
                        // passed to j0; otherwise whatever L() returned is used as the callback
                        // and must be a Function0, or the cast below throws.
                        if (onDismiss === Composer.Empty) {
                            onDismiss = DismissNoOpAction
                            composerImpl.j0(onDismiss)
                        }
                        // The dismiss callback, a null and the loading content wrapped by b_2.d go
                        // to c_2.a, and this happens only while isLoading is true.
                        c_2.a(
                            onDismiss as Function0<*>, null,
                            b_2.d(-115300425, false, LoadingContentRenderer.content, composerImpl), composerImpl, 390, 2
                        )
                    } else {
                        composerImpl.Y(-218352189)
                    }
                    composerImpl.p(false)
                    // The state is read a second time rather than reusing the first read, and the
                    // body is drawn after the dialog block whether or not loading is shown.
                    val value = state.value as ScreenState
                    (content as RouteDetails).invoke(BoxScopeInstance, value, composerImpl, 6)
                    androidx.compose.foundation.draganddrop.a_2.d(0, 1, composerImpl, null)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                // Same sequence as type 0, except the view models come from viewModel and
                // recordingViewModel, the dialog state from sheetState, the dismiss fallback is
                // NoOpAction, the loading content is SheetContentRenderer.content and the body is
                // detailsContent.
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(padding)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(changed and 1, (changed and 0x13) != 18)) {
                    val navigationRouteAction = content as NavigationRouteAction
                    val delegateAction = hostState as InvokeDelegateAction
                    val detailsViewModel = viewModel as DradeToDetailsViewModel
                    val effectsViewModel = recordingViewModel as DradeToDetailsViewModel
                    // No SheetState exists in this branch; sheetState carries a star-projected
                    // MutableState, which goes to O_2.e as the last argument.
                    val dialogState = sheetState as MutableState<*>
                    O_2.e(
                        composerImpl, Unit,
                        `DradeToDetailsDestinationKt$DradeToDetailsDestination$$inlined$BottomSheetDestination_Wu8B24Y$2$4$1`(
                            detailsViewModel, null, navigationRouteAction, delegateAction, effectsViewModel, dialogState
                        )
                    )
                    // Box node with the padded modifier
                    val modifier = Modifier.padding(padding)
                    val measurePolicy = r_2.d(d_2.a, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
                    val factory = g.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    z_2.B(composerImpl, measurePolicy, g.f)
                    z_2.B(composerImpl, localMap, g.e)
                    val setCompositeKeyHash = g.g
                    if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                        ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    z_2.B(composerImpl, materializedModifier, g.d)
                    val state = screenState
                    // loading dialog while the screen is loading
                    if ((state.value as ScreenState).isLoading) {
                        composerImpl.Y(-213142112)
                        var onDismiss = composerImpl.L()
                        if (onDismiss === Composer.Empty) {
                            // Same rule as type 0: NoOpAction replaces the value only when L()
                            // returned Composer.Empty.
                            onDismiss = NoOpAction
                            composerImpl.j0(onDismiss)
                        }
                        c_2.a(
                            onDismiss as Function0<*>, null,
                            b_2.d(-115300425, false, SheetContentRenderer.content, composerImpl), composerImpl, 390, 2
                        )
                    } else {
                        composerImpl.Y(-218352189)
                    }
                    composerImpl.p(false)
                    // The re-read ScreenState is drawn through detailsContent, because content
                    // holds the route action in this type.
                    val value = state.value as ScreenState
                    (detailsContent as BottomSheetDestinationContent).invoke(BoxScopeInstance, value, composerImpl, 6)
                    androidx.compose.foundation.draganddrop.a_2.d(0, 1, composerImpl, null)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
        }
    }
}
