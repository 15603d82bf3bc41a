/*
 * Defers a map action on one location and label until it is invoked as a no-argument Kotlin
 * function. The fragment, location and label are fixed at construction, and invoking passes them
 * to one of two MapFragment companion handlers; every invocation returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Which constructor is used decides the action: label-then-location gives type 0 (new custom
 * marker), location-then-label gives type 1 (route). Swapping argument order therefore changes
 * behaviour.
 */
public final class MapLatLngAction implements Function0 {
    public final int type;
    public final MapFragment fragment;
    public final LatLng location;
    public final String label;

    public MapLatLngAction(final MapFragment fragment, final String label, final LatLng location) {
        this.type = 0;
        this.fragment = fragment;
        this.label = label;
        this.location = location;
    }

    public MapLatLngAction(final MapFragment fragment, final LatLng location, final String label) {
        this.type = 1;
        this.fragment = fragment;
        this.location = location;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // Only the second constructor sets type 1, which calls onRouteToLocation; type 0 from the
        // first constructor reaches the default branch and calls onNavigateToLocation, with the
        // same argument order in both calls.
        switch (this.type) {
            default: {
                MapFragment.Companion.onNavigateToLocation(this.fragment, this.location, this.label);
                return Unit.INSTANCE;
            }
            case 1: {
                MapFragment.Companion.onRouteToLocation(this.fragment, this.location, this.label);
                return Unit.INSTANCE;
            }
        }
    }
}
