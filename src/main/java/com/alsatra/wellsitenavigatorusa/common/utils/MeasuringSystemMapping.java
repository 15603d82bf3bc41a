/*
 * Builds, once at class load, a table from MeasuringSystem ordinals to switch case numbers
 * (IMPERIAL to 1 and METRIC to 2), so switches on the enum keep working if its constants are
 * reordered.
 */
package com.alsatra.wellsitenavigatorusa.common.utils;

public abstract class MeasuringSystemMapping {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$common$utils$MeasuringSystem;

    static {
        int[] is = new int[MeasuringSystem.values().length];
        try {
            is[MeasuringSystem.IMPERIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[MeasuringSystem.METRIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$common$utils$MeasuringSystem = is;
    }
}
