/*
 * Immutable value of three boolean flags, lat, lon and trafficSign, fixed at construction and
 * exposed through getters. equals, hashCode and toString each cover all three flags, so two
 * instances match exactly when every flag matches, which allows eight distinct values.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;
import java.util.Objects;

public class AdasisConfigProfilelongTypeOptions implements Serializable {

    private final boolean lat;

    private final boolean lon;

    private final boolean trafficSign;

    static {
        // Runs once at class initialization, ahead of either constructor.
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    public AdasisConfigProfilelongTypeOptions(boolean lat, boolean lon, boolean trafficSign) {
        this.lat = lat;
        this.lon = lon;
        this.trafficSign = trafficSign;
    }

    /**
     * The defaults turn lat and lon on and trafficSign off, the same as calling the three-argument
     * constructor with true, true, false.
     */
    public AdasisConfigProfilelongTypeOptions() {
        this.lat = true;
        this.lon = true;
        this.trafficSign = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because getClass is compared rather than instanceof, a subclass never equals a plain
        // instance with identical flags.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdasisConfigProfilelongTypeOptions that = (AdasisConfigProfilelongTypeOptions) o;
        if (lat != that.lat) {
            return false;
        }
        if (lon != that.lon) {
            return false;
        }
        if (trafficSign != that.trafficSign) {
            return false;
        }
        return true;
    }

    public boolean getLat() {
        return lat;
    }

    public boolean getLon() {
        return lon;
    }

    /**
     * Turns on/off traffic sign profile layer
     */
    public boolean getTrafficSign() {
        return trafficSign;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lat,lon,trafficSign);
    }

    @Override
    public String toString() {
        return "[" +
                "lat: " + RecordUtils.fieldToString(lat) +
                ", lon: " + RecordUtils.fieldToString(lon) +
                ", trafficSign: " + RecordUtils.fieldToString(trafficSign) +
                "]";
    }
}
