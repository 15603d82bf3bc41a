/*
 * Captures a marker, an address, two flags, a location, a stop source type and field data so that
 * MapFragment.O0 runs later with exactly these values when the holder of this Function0 invokes
 * it. The captured values are fixed at construction, while the fragment itself is only used at
 * invoke, so its state at call time applies.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.route.model.NavigationStopSourceType;

public final class MapFragmentDeferredCall implements Function0 {
    public final MapFragment fragment;
    public final com.google.android.gms.maps.model.g marker;
    public final String address;
    public final boolean flag;
    public final boolean otherFlag;
    public final MyLocation location;
    public final NavigationStopSourceType navigationStopSourceType;
    public final List fieldData;

    public MapFragmentDeferredCall(MapFragment mapFragment, com.google.android.gms.maps.model.g marker, String address, boolean flag, boolean otherFlag, MyLocation location, NavigationStopSourceType navigationStopSourceType, List fieldData) {
        this.fragment = mapFragment;
        this.marker = marker;
        this.address = address;
        this.flag = flag;
        this.otherFlag = otherFlag;
        this.location = location;
        this.navigationStopSourceType = navigationStopSourceType;
        this.fieldData = fieldData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return MapFragment.O0(this.fragment, this.marker, this.address, this.flag, this.otherFlag, this.location, this.navigationStopSourceType, this.fieldData);
    }
}
