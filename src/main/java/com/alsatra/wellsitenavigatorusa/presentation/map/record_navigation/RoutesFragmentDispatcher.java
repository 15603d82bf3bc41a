/*
 * Single Function1 that routes one incoming value to one of nine RoutesFragment static methods,
 * chosen by $kind. It casts the value to the type that method expects and returns that method's
 * result unchanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import android.content.Intent;

import androidx.navigation.NavDirections;

import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData;
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RouteStop;

import kotlin.jvm.functions.Function1;

public final class RoutesFragmentDispatcher implements Function1 {
    public final int $kind;
    public final RoutesFragment kind;

    public RoutesFragmentDispatcher(RoutesFragment routesFragment, int i) {
        this.$kind = i;
        this.kind = routesFragment;
    }


    @Override
    public final Object invoke(Object obj) {
        // The kind must match the value's type. For example, kind 3 expects an Intent, and any
        // other value throws ClassCastException. Kinds 0 to 7 are explicit, and every other value
        // reaches onRouteEventChanged with a Boolean.
        switch (this.$kind) {
            case 0:
                return RoutesFragment.forwardNavigationData(this.kind, (NavigationCustomData) obj);
            case 1:
                return RoutesFragment.navigateToDestination(this.kind, (NavDirections) obj);
            case 2:
                return RoutesFragment.navigateFromActivity(this.kind, (NavDirections) obj);
            case 3:
                return RoutesFragment.launchIntent(this.kind, (Intent) obj);
            case 4:
                return RoutesFragment.showLoadingState(this.kind, (Boolean) obj);
            case 5:
                return RoutesFragment.onShareRequested(this.kind, (String) obj);
            case 6:
                return RoutesFragment.onRouteStopSelected(this.kind, (RouteStop) obj);
            case 7:
                return RoutesFragment.onRouteOptionsVisibilityChanged(this.kind, (Boolean) obj);
            default:
                return RoutesFragment.onRouteEventChanged(this.kind, (Boolean) obj);
        }
    }
}
