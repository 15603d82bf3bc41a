/*
 * Routes one observed value to one of nine MapFragment handlers chosen by the action code given at
 * construction. Codes 0, 5, 6 and 7 expect a Boolean, 1 to 4 a List, and any other code a String;
 * the value is cast to that type, so a mismatch throws ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MapFragmentResultDispatcher implements Function1 {
    public final int action;
    public final MapFragment fragment;

    public MapFragmentResultDispatcher(MapFragment mapFragment, int action) {
        this.action = action;
        this.fragment = mapFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.action) {
            case 0:
                return MapFragment.u(this.fragment, (Boolean) value);
            case 1:
                return MapFragment.U(this.fragment, (List) value);
            case 2:
                return MapFragment.k1(this.fragment, (List) value);
            case 3:
                return MapFragment.m1(this.fragment, (List) value);
            case 4:
                return MapFragment.w0(this.fragment, (List) value);
            case 5:
                return MapFragment.P(this.fragment, (Boolean) value);
            case 6:
                return MapFragment.p0(this.fragment, (Boolean) value);
            case 7:
                // Unboxing throws NullPointerException on a null value, unlike the Boolean cases
                // above, which pass the boxed value through.
                boolean enabled = ((Boolean) value).booleanValue();
                return MapFragment.B(this.fragment, enabled);
            default:
                return MapFragment.n0(this.fragment, (String) value);
        }
    }
}
