/*
 * Bundles three composable calls in one Function2, selected by classId; each receives the stored
 * boolean, the stored target and a flag value derived from changed. Branch 0 calls
 * RouteOverviewComposablesKt.BottomActionButton with target as a Function0. Branch 1 calls
 * RouteListHeaderKt.RouteListHeader with target as a RouteListContext. Every other classId calls
 * Navigation.NavigationToggle with target as a Function1.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.presentation.RouteListContext;
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteListHeaderKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.Navigation;

public final class RouteListLambda implements Function2 {
    public final int classId;
    public final Object target;
    public final boolean value;
    public final int changed;

    /**
     * This constructor always selects branch 1, the route list header.
     */
    public RouteListLambda(RouteListContext routeListContext, boolean z, int i) {
        this.classId = 1;
        this.target = routeListContext;
        this.value = z;
        this.changed = i;
    }

    /**
     * Here the fourth argument chooses the branch and the third becomes changed; the target's real
     * type must fit that branch, since invoke casts it without checking.
     */
    public RouteListLambda(boolean z, Function function, int i, int i2) {
        this.classId = i2;
        this.value = z;
        this.target = function;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        n_2 composer = (n_2) obj;
        Integer changedArg = (Integer) obj2;
        switch (classId) {
            case 0:
                {
                    changedArg.getClass();
                    // Bit 0 of changed is set before z_2.G, so a stored 4 gives 5.
                    int flags = z_2.G(this.changed | 1);
                    RouteOverviewComposablesKt.BottomActionButton(this.value, (Function0) this.target, composer, flags);
                    return Unit.a;
                }
            case 1:
                {
                    changedArg.intValue();
                    int flags = z_2.G(this.changed | 1);
                    RouteListHeaderKt.RouteListHeader((RouteListContext) this.target, this.value, composer, flags);
                    return Unit.a;
                }
            default:
                {
                    changedArg.getClass();
                    int flags = z_2.G(this.changed | 1);
                    Navigation.NavigationToggle(this.value, (Function1) this.target, composer, flags);
                    return Unit.a;
                }
        }
    }
}
