/*
 * Composable lambda that builds the route recording bottom sheet by passing three child lambdas
 * and its captured values to u_2.b together with scaffoldState. invoke unpacks the composer and a
 * changed-flags int, and either emits the whole sheet or only calls R. It reuses one semantics
 * object from the composer, takes the sheet container colour from field p of the value the
 * composer resolves for s0_2.a, and wraps ScaffoldContent, SheetContentLambda variant 1 and
 * SheetContent with b_2.d. Every captured value is a final field set once in the constructor and
 * handed on unchanged on each call.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording;

import androidx.compose.material3.V_2;
import androidx.compose.material3.q0_2;
import androidx.compose.material3.s0_2;
import androidx.compose.material3.u_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.ui.graphics.w_2;

import com.alsatra.wellsitenavigatorusa.maps.host.MapsNavCallback;
import com.alsatra.wellsitenavigatorusa.maps.host.NavigationRouteAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DradeToSheet implements Function2 {
    public final float sheetPeekHeight;
    public final g0_2 state;
    public final DradeToViewModel viewModel;
    public final androidx.compose.foundation.text.selection.r_2 selection;
    public final NavigationRouteAction navigationRouteAction;
    public final MapsNavCallback mapsNavCallback;
    /**
     * Held apart from viewModel and given to SheetContent as its last argument.
     */
    public final DradeToViewModel actionViewModel;
    public final V_2 scaffoldState;

    public DradeToSheet(V_2 scaffoldState, float sheetPeekHeight, g0_2 state, DradeToViewModel viewModel, androidx.compose.foundation.text.selection.r_2 selection, NavigationRouteAction navigationRouteAction, MapsNavCallback mapsNavCallback, DradeToViewModel actionViewModel) {
        this.scaffoldState = scaffoldState;
        this.state = state;
        this.viewModel = viewModel;
        this.selection = selection;
        this.navigationRouteAction = navigationRouteAction;
        this.mapsNavCallback = mapsNavCallback;
        this.actionViewModel = actionViewModel;
        this.sheetPeekHeight = sheetPeekHeight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        // The flags decide the branch below: intValue 2 gives O the arguments 0 and false,
        // intValue 3 gives 1 and true, and intValue 6 gives 0 and false.
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
        if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
            androidx.compose.ui.m_2 modifier = androidx.compose.ui.m_2.a;
            // The semantics block is remembered once and reused on recomposition.
            Object remembered = composerImpl.L();
            // When L returns the m_2.a marker, SheetSemantics.INSTANCE is passed to j0; otherwise
            // whatever L returned is used as the semantics block.
            if (remembered == androidx.compose.runtime.m_2.a) {
                remembered = SheetSemantics.INSTANCE;
                composerImpl.j0(remembered);
            }
            androidx.compose.ui.p_2 semanticsModifier = androidx.compose.ui.semantics.n_2.b(modifier, false, (Function1) remembered);
            composerImpl.Y(1777542086);
            composerImpl.p(false);
            androidx.compose.ui.p_2 sheetModifier = semanticsModifier.then(modifier);
            // Passed as the tenth argument of u_2.b.
            float shadowElevation = 12;
            long sheetContainerColor = ((q0_2) composerImpl.j(s0_2.a)).p;
            // The same w_2.g value that SheetContentLambda variant 0 uses for its background.
            long containerColor = w_2.g;
            g0_2 state = this.state;
            // Each of the three child lambdas is wrapped by b_2.d with its own fixed integer key,
            // true and the composer.
            androidx.compose.runtime.internal.a_2 sheetContent = androidx.compose.runtime.internal.b_2.d(320097935, true,
                    new ScaffoldContent(state), composerImpl);
            androidx.compose.runtime.internal.a_2 dragHandle = androidx.compose.runtime.internal.b_2.d(-712809066, true,
                    new SheetContentLambda(1), composerImpl);
            NavigationRouteAction navigationRouteAction = this.navigationRouteAction;
            DradeToViewModel viewModel = this.viewModel;
            androidx.compose.foundation.text.selection.r_2 selection = this.selection;
            MapsNavCallback mapsNavCallback = this.mapsNavCallback;
            DradeToViewModel actionViewModel = this.actionViewModel;
            // The same state field is captured again, so ScaffoldContent and SheetContent share
            // one g0_2 instance.
            g0_2 contentState = this.state;
            androidx.compose.runtime.internal.a_2 content = androidx.compose.runtime.internal.b_2.d(-1972447111, true,
                    new SheetContent(viewModel, selection, contentState, navigationRouteAction, mapsNavCallback, actionViewModel), composerImpl);
            // Argument order matters: sheetContent first, scaffoldState third, sheetPeekHeight
            // fourth, dragHandle eleventh, containerColor fourteenth and content sixteenth; the
            // three trailing ints are fixed constants.
            u_2.b(sheetContent, sheetModifier, scaffoldState, this.sheetPeekHeight, 0.0F, null, sheetContainerColor, 0L, 0.0F,
                    shadowElevation, dragHandle, true, null, containerColor, 0L, content, composerImpl, 805306374, 1597446,
                    45488);
        } else {
            // When O returns false only R runs, and none of the sheet pieces above are built.
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
