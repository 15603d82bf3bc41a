/*
 * Immutable value pairing an AmenityType with a name string and a brand string. Equality and
 * hashing compare all three fields through the Objects helpers, so null name or brand values are
 * handled, and two instances whose names are both null count as equal.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;
import java.util.Objects;

public class Amenity implements Serializable {

    @NonNull
    private final AmenityType type;

    /**
     * name and brand carry no nullness annotation and may hold null; Objects.equals and
     * Objects.hash below accept that.
     */
    private final String name;

    private final String brand;

    static {
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    public Amenity(@NonNull AmenityType type,
                   String name,
                   String brand) {
        this.type = type;
        this.name = name;
        this.brand = brand;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Amenity that = (Amenity) o;
        // Objects.equals returns true when both sides are null and otherwise calls equals on the
        // first argument.
        if (!Objects.equals(type, that.type)) {
            return false;
        }
        if (!Objects.equals(name, that.name)) {
            return false;
        }
        if (!Objects.equals(brand, that.brand)) {
            return false;
        }
        return true;
    }

    public String getBrand() {
        return brand;
    }

    /**
     * Name of the Amenity
     */
    public String getName() {
        return name;
    }

    /**
     * Type of the Amenity
     */
    @NonNull
    public AmenityType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Objects.hash gives null elements a hash of 0, which keeps hashing consistent with equals
        // when name or brand is null.
        return Objects.hash(type, name, brand);
    }

    @Override
    public String toString() {
        return "[" +
                "type: " + RecordUtils.fieldToString(type) +
                ", name: " + RecordUtils.fieldToString(name) +
                ", brand: " + RecordUtils.fieldToString(brand) +
                "]";
    }
}
