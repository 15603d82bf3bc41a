/*
 * Builds the route overview bottom sheet as a composable Function2 that takes a composer and a
 * change mask. The constructor captures sixteen values. invoke passes destination and
 * sheetTonalElevation straight to androidx.compose.material3.u_2.b. It feeds headerContent and
 * downloadState into a header slot and a RouteOverviewSlotLambda(1) into a handle slot. The
 * remaining state, view models, callbacks and Context, plus downloadState again, go into a body
 * slot built from RouteOverviewScreenContent. When the change-mask check fails, no slot is built
 * and only composerImpl.R() runs.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import android.content.Context;

import androidx.compose.material3.b3_2;
import androidx.compose.material3.q0_2;
import androidx.compose.material3.s0_2;

import com.alsatra.wellsitenavigatorusa.maps.host.NavigationRouteAction;
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.BottomSheetScaffoldContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RouteOverviewBottomSheet implements Function2 {
    public final androidx.compose.material3.V_2 destination;
    public final androidx.compose.runtime.internal.a_2 headerContent;
    public final androidx.compose.runtime.g0_2 downloadState;
    public final RouteOverviewViewModel viewModel;
    public final RouteOverviewSheetContent sheetContent;
    public final NavigationRouteAction routeAction;
    public final b3_2 snackbarHostState;
    public final Function0 callback;
    public final Context context;
    public final RouteOverviewViewModel activeViewModel;
    public final androidx.compose.runtime.g0_2 sheetState;
    public final androidx.compose.runtime.g0_2 routeState;
    public final androidx.compose.runtime.g0_2 dialogState;
    public final androidx.compose.runtime.g0_2 scrollState;
    public final androidx.compose.runtime.g0_2 visibleState;
    public final float sheetTonalElevation;

    /**
     * Parameter order differs from field order: sheetTonalElevation is the second argument but is
     * stored last, so callers must pass the float right after destination. viewModel and
     * activeViewModel have the same type and are forwarded separately, in that order, to
     * RouteOverviewScreenContent, so swapping them at a call site would still compile.
     */
    public RouteOverviewBottomSheet(androidx.compose.material3.V_2 destination, float sheetTonalElevation, androidx.compose.runtime.internal.a_2 headerContent, androidx.compose.runtime.g0_2 downloadState, RouteOverviewViewModel viewModel, RouteOverviewSheetContent sheetContent, NavigationRouteAction routeAction, b3_2 snackbarHostState, Function0 callback, Context context, RouteOverviewViewModel activeViewModel, androidx.compose.runtime.g0_2 sheetState, androidx.compose.runtime.g0_2 routeState, androidx.compose.runtime.g0_2 dialogState, androidx.compose.runtime.g0_2 scrollState, androidx.compose.runtime.g0_2 visibleState) {
        this.destination = destination;
        this.headerContent = headerContent;
        this.downloadState = downloadState;
        this.viewModel = viewModel;
        this.sheetContent = sheetContent;
        this.routeAction = routeAction;
        this.snackbarHostState = snackbarHostState;
        this.callback = callback;
        this.context = context;
        this.activeViewModel = activeViewModel;
        this.sheetState = sheetState;
        this.routeState = routeState;
        this.dialogState = dialogState;
        this.scrollState = scrollState;
        this.visibleState = visibleState;
        this.sheetTonalElevation = sheetTonalElevation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        int changed = ((Number) obj2).intValue();
        androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
        // The second argument is true unless the low two bits equal 2. For changed = 2 it is false
        // and changed & 1 is 0; for changed = 3 it is true and the first argument is 1; for
        // changed = 6 it is false again, since 6 & 3 is 2.
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            androidx.compose.ui.m_2 modifier = androidx.compose.ui.m_2.a;
            // Remembers the semantics block once per composition.
            Object semanticsBlock = composerImpl.L();
            // Only the sentinel androidx.compose.runtime.m_2.a leads to storing
            // EndNavigationAction.INSTANCE through j0; any other value from L is used as it is, so
            // the same block object is kept across passes.
            if (semanticsBlock == androidx.compose.runtime.m_2.a) {
                semanticsBlock = EndNavigationAction.INSTANCE;
                composerImpl.j0(semanticsBlock);
            }
            // The block is cast to Function1 and handed, with false, to
            // androidx.compose.ui.semantics.n_2.b on the plain modifier; the plain modifier is
            // then chained after that result to form sheetModifier.
            androidx.compose.ui.p_2 semanticsModifier = androidx.compose.ui.semantics.n_2.b(modifier, false, (Function1) semanticsBlock);
            composerImpl.Y(1777542086);
            composerImpl.p(false);
            androidx.compose.ui.p_2 sheetModifier = semanticsModifier.then(modifier);
            // Twelve is the tenth argument of u_2.b and is separate from the captured
            // sheetTonalElevation; sheetColor is field p of the q0_2 read through
            // composerImpl.j(s0_2.a).
            float sheetElevation = 12;
            long sheetColor = ((q0_2) composerImpl.j(s0_2.a)).p;
            long backgroundColor = androidx.compose.ui.graphics.w_2.g;
            // Three slot lambdas are built on each pass that gets past the gate. The header comes
            // from headerContent and downloadState, the handle from branch 1 of
            // RouteOverviewSlotLambda, and the body from thirteen captured values; each gets its
            // own integer key in its b_2.d call.
            androidx.compose.runtime.internal.a_2 headerSlot = androidx.compose.runtime.internal.b_2.d(320097935, true, new BottomSheetScaffoldContent(this.headerContent, this.downloadState, 2), composerImpl);
            androidx.compose.runtime.internal.a_2 handleSlot = androidx.compose.runtime.internal.b_2.d(-712809066, true, new RouteOverviewSlotLambda(1), composerImpl);
            androidx.compose.runtime.internal.a_2 bodySlot = androidx.compose.runtime.internal.b_2.d(-1972447111, true, new RouteOverviewScreenContent(this.viewModel, this.sheetContent, this.downloadState, this.routeAction, this.snackbarHostState, this.callback, this.context, this.activeViewModel, this.sheetState, this.routeState, this.dialogState, this.scrollState, this.visibleState), composerImpl);
            // The positional order is fixed: header slot, modifier, destination, tonal elevation,
            // the color read above, the elevation of 12, the handle slot, true, the background
            // color and the body slot, with the trailing integers passed unchanged. Moving any
            // argument changes which parameter receives it.
            androidx.compose.material3.u_2.b(headerSlot, sheetModifier, this.destination, this.sheetTonalElevation, 0.0F, null, sheetColor, 0L, 0.0F, sheetElevation, handleSlot, true, null, backgroundColor, 0L, bodySlot, composerImpl, 805306374, 1597446, 45488);
        } else {
            composerImpl.R();
        }
        // Both branches return Unit.a, so the caller gets no value from the sheet.
        return Unit.a;
    }
}
