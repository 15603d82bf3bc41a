/*
 * Pairs a MapFragment with a fixed string and, when called with a MyLocation, sends both to
 * MapFragment.K for action 0, H for action 1 or V for any other code. The string is captured at
 * construction, while the location comes from the caller.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation;

import kotlin.jvm.functions.Function1;

public final class MapLocationDispatcher implements Function1 {
    public final int action;
    public final MapFragment fragment;
    public final String text;

    public MapLocationDispatcher(MapFragment mapFragment, String str, int action) {
        this.action = action;
        this.fragment = mapFragment;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return MapFragment.K(this.fragment, this.text, (MyLocation) obj);
            case 1:
                return MapFragment.H(this.fragment, this.text, (MyLocation) obj);
            default:
                return MapFragment.V(this.fragment, this.text, (MyLocation) obj);
        }
    }
}
