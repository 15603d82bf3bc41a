/*
 * Immutable value holding two settings, an enable flag and a radius in meters, set once through a
 * constructor and read back through getters. Equality, hashing and the text form all use both
 * fields, so instances compare by value and can serve as map keys.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;
import java.util.Objects;

public class AdasisConfigMessageOptions implements Serializable {

    private final boolean enable;

    private final int radiusMeters;

    static {
        // This static block runs once when the class is initialized, before any constructor, so
        // this call always comes before the first instance.
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    public AdasisConfigMessageOptions(boolean enable, int radiusMeters) {
        this.enable = enable;
        this.radiusMeters = radiusMeters;
    }

    /**
     * The no-argument form gives enable true and a 2000 meter radius.
     */
    public AdasisConfigMessageOptions() {
        this.enable = true;
        this.radiusMeters = 2000;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain instance, even with the same field values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdasisConfigMessageOptions that = (AdasisConfigMessageOptions) o;
        if (enable != that.enable) {
            return false;
        }
        if (radiusMeters != that.radiusMeters) {
            return false;
        }
        return true;
    }

    /**
     * Turns off/on ADASIS data generation.
     */
    public boolean getEnable() {
        return enable;
    }

    /**
     * Defines radius to be include in horison decsription.
     */
    public int getRadiusMeters() {
        return radiusMeters;
    }

    @Override
    public int hashCode() {
        return Objects.hash(enable,radiusMeters);
    }

    @Override
    public String toString() {
        return "[" +
                "enable: " + RecordUtils.fieldToString(enable) +
                ", radiusMeters: " + RecordUtils.fieldToString(radiusMeters) +
                "]";
    }
}
