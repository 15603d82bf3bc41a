package com.alsatra.wellsitenavigatorusa.presentation.map;

import androidx.navigation.NavDirections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One observer class for many LiveData results; the action code picks the MapFragment handler and
 * the cast for the value.
 */
public final class MapFragmentActionDispatcher implements Function1 {
    public final int action;
    public final MapFragment fragment;

    public MapFragmentActionDispatcher(MapFragment mapFragment, int action) {
        this.action = action;
        this.fragment = mapFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes must agree with where the instances are created; a wrong code casts to the wrong
        // type, and the fault appears only at run time.
        switch (this.action) {
            case 3:
                MapFragment.Companion.onNavigationDirections(this.fragment, (NavDirections) obj);
                return Unit.INSTANCE;
            // MapFragment creates only code 3; it observes its other results with handlers of
            // their own, so any other code does nothing here.
            default:
                return Unit.INSTANCE;
        }
    }
}
