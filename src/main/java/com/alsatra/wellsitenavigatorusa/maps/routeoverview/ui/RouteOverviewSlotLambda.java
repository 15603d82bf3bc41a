/*
 * Holds two slot bodies for the bottom sheet in one Function2, chosen by classId. Branch 0, used
 * by the shared INSTANCE, calls s2_2.a on a modifier built from m_2.a, the color w_2.g and
 * graphics.E.a. Branch 1, which RouteOverviewBottomSheet creates as its handle slot, calls
 * androidx.compose.material3.A_2.a.a with mostly zero or null arguments. Both branches make their
 * call only when the change-mask check returns true.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import androidx.compose.material3.s2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteOverviewSlotLambda implements Function2 {
    /**
     * Only branch 0 has a shared instance; code that needs branch 1 constructs its own, as the
     * bottom sheet does.
     */
    public static final RouteOverviewSlotLambda INSTANCE = new RouteOverviewSlotLambda(0);
    public final int classId;

    public RouteOverviewSlotLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int changed = ((Number) obj2).intValue();
                    androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                    // Runs the body unless the composer allows skipping it.
                    if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                        s2_2.a(androidx.compose.foundation.h_2.f(androidx.compose.ui.m_2.a, androidx.compose.ui.graphics.w_2.g, androidx.compose.ui.graphics.E.a), 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 6, 62);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.a;
                }
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    int changed = ((Number) obj2).intValue();
                    androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                    // With changed = 2 the second argument passed is false and the first is 0;
                    // with changed = 3 they are true and 1.
                    if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
                        composerImpl.Y(-976530876);
                        androidx.compose.material3.A_2.a.a(null, 0.0f, 0.0f, null, 0L, composerImpl, 196608);
                        composerImpl.p(false);
                    } else {
                        composerImpl.R();
                    }
                    return Unit.a;
                }
        }
    }
}
