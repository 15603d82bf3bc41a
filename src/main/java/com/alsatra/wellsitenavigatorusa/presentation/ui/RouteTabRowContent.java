/*
 * Acts in one of two ways fixed by the constructor used. Variant 0 calls
 * androidx.compose.material3.u_2.h with a color from the scheme when the list has more than one
 * entry. Variant 1 hands the list to RouteLineComposables.RouteLines.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import androidx.compose.material3.q0_2;
import androidx.compose.material3.s0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.RouteLineComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteTabRowContent implements Function2 {
    public final int variant;
    public final List routes;

    public RouteTabRowContent(List list) {
        this.variant = 0;
        this.routes = list;
    }

    /**
     * The int only selects this constructor; whatever its value, variant is set to 1.
     */
    public RouteTabRowContent(List list, int i) {
        this.variant = 1;
        this.routes = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int changedFlags = 1;
        n_2 composer = (n_2) obj;
        int intValue = ((Integer) obj2).intValue();
        int i = this.variant;
        List list = this.routes;
        switch (i) {
            case 0:
                // changed is false only when the int's two low bits equal 2; when O then returns
                // false, R is called and the size check is skipped.
                boolean changed = (intValue & 3) != 2;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(intValue & 1, changed)) {
                    // a divider is only drawn when there is more than one entry
                    if (list.size() > 1) {
                        composerImpl.Y(1408569494);
                        // The color passed to u_2.h is field H of the q0_2 obtained through
                        // j(s0_2.a).
                        q0_2 colorScheme = (q0_2) composerImpl.j(s0_2.a);
                        androidx.compose.material3.u_2.h(null, 0.0f, colorScheme.H, composerImpl, 0, 3);
                    } else {
                        // With zero or one entry, only Y is called, with a different constant, and
                        // u_2.h is not reached.
                        composerImpl.Y(1406730233);
                    }
                    composerImpl.p(false);
                } else {
                    composerImpl.R();
                }
                break;
            default:
                // This branch ignores the incoming int and always starts from 1.
                changedFlags = z_2.G(changedFlags);
                RouteLineComposables.RouteLines(list, composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
