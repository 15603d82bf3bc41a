/*
 * Holds a location's coordinates, name and address so they can be handed on later as a
 * one-argument Kotlin function; invoking it passes them, with the builder it receives, to
 * MapFragment.buildLocationEvent.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import com.google.firebase.analytics.ParametersBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Fills an analytics event with the captured coordinates and place details; the argument must be
 * a ParametersBuilder.
 */
public final class CoordinateFunction implements Function1 {
    public final double latitude;
    public final double longitude;
    public final String name;
    public final String address;

    public CoordinateFunction(final double latitude, final double longitude, final String name, final String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
    }

    @Override
    public final Object invoke(final Object o) {
        final ParametersBuilder analyticsEventBuilder = (ParametersBuilder)o;
        // Whatever buildLocationEvent returns is passed back unchanged as this function's result;
        // no Unit is put in its place.
        return MapFragment.buildLocationEvent(this.latitude, this.longitude, this.name, this.address, analyticsEventBuilder);
    }
}
