/*
 * Immutable value pairing an int id with a long nanosecond timestamp, both set once through the
 * constructor. Both fields take part in equals and hashCode, so two instances with the same id but
 * different timestamps are distinct.
 */
package com.mapbox.navigator;

import com.mapbox.bindgen.RecordUtils;
import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;
import java.util.Objects;

public class ETCGateInfo implements Serializable {

    private final int id;

    private final long monotonicTimestampNanoseconds;

    static {
        BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
    }

    /**
     * Both values are stored unchanged, with no range check, so negative ids or timestamps are
     * kept as given.
     */
    public ETCGateInfo(int id,
                       long monotonicTimestampNanoseconds) {
        this.id = id;
        this.monotonicTimestampNanoseconds = monotonicTimestampNanoseconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ETCGateInfo that = (ETCGateInfo) o;
        if (id != that.id) {
            return false;
        }
        if (monotonicTimestampNanoseconds != that.monotonicTimestampNanoseconds) {
            return false;
        }
        return true;
    }

    public int getId() {
        return id;
    }

    public long getMonotonicTimestampNanoseconds() {
        return monotonicTimestampNanoseconds;
    }

    @Override
    public int hashCode() {
        // Both primitives are boxed and combined, so any two instances that are equal under equals
        // always produce the same hash.
        return Objects.hash(id,monotonicTimestampNanoseconds);
    }

    @Override
    public String toString() {
        return "[" +
                "id: " + RecordUtils.fieldToString(id) +
                ", monotonicTimestampNanoseconds: " + RecordUtils.fieldToString(monotonicTimestampNanoseconds) +
                "]";
    }
}
