/*
 * Binds a MapFragment and a MyLocation so that a later two-argument call with a String and a
 * LatLng runs MapFragment.I with all four values. Arguments of other types fail the casts with
 * ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import com.google.android.gms.maps.model.LatLng;
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation;

import kotlin.jvm.functions.Function2;

public final class MapFragmentLocationAction implements Function2 {
    public final MapFragment fragment;
    public final MyLocation location;

    public MapFragmentLocationAction(MapFragment mapFragment, MyLocation myLocation) {
        this.fragment = mapFragment;
        this.location = myLocation;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return MapFragment.I(this.fragment, this.location, (String) obj, (LatLng) obj2);
    }
}
