/*
 * Renders the stop list of a RouteOverviewState as a Function2 slot body, calling
 * LabelTextComponents.StopsList with the state's stops when the change-mask check passes.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables;

import androidx.compose.foundation.layout.F0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.m_2;

import com.alsatra.wellsitenavigatorusa.core.ui.navigation.LabelTextComponents;
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteStopsContent implements Function2 {
    public final RouteOverviewState state;

    public RouteStopsContent(RouteOverviewState routeOverviewState) {
        this.state = routeOverviewState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        // Unboxing the Integer throws NullPointerException if the mask is null.
        int changed = (Integer) obj2;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            // getStopsList is read inside the gated branch, so the list is fetched only when the
            // body actually runs.
            LabelTextComponents.StopsList(F0_2.b(m_2.a, 1.0f), this.state.getStopsList(), composerImpl, 6, 0);
        } else {
            composerImpl.R();
        }
        return Unit.a;
    }
}
