/*
 * Observer callback for a RoutesFragment. It stores the fragment and a
 * SetNavigationFollowingCameraAction and passes both to a fragment static method, with the
 * constructor used deciding which method receives the observed value.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import java.util.List;

import kotlin.jvm.functions.Function1;

import databinding.SetNavigationFollowingCameraAction;

public final class RoutesFragmentObserver implements Function1 {
    public final int $kind;
    public final RoutesFragment kind;
    public final SetNavigationFollowingCameraAction model;


    public RoutesFragmentObserver(RoutesFragment routesFragment, SetNavigationFollowingCameraAction binding) {
        // Passing the fragment first selects kind 0, which handles a Boolean through
        // onEditModeChanged.
        this.$kind = 0;
        this.kind = routesFragment;
        this.model = binding;
    }

    public RoutesFragmentObserver(SetNavigationFollowingCameraAction binding, RoutesFragment routesFragment) {
        // Passing the binding first selects kind 1, which handles a List through updateRoutesList.
        // Only parameter order separates the two constructors.
        this.$kind = 1;
        this.model = binding;
        this.kind = routesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                return RoutesFragment.onEditModeChanged(this.kind, this.model, bool);
            default:
                List list = (List) obj;
                return RoutesFragment.updateRoutesList(this.model, this.kind, list);
        }
    }
}
