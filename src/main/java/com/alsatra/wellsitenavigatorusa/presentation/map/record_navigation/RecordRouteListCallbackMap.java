/*
 * Builds, once at class initialisation, an array indexed by enum ordinal that assigns SELECT 1,
 * SHARE 2 and OTHER_OPTIONS 3, so that a switch can branch on small fixed case numbers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

/** Ordinal lookup table for switching over {@link RecordRouteListCallbackEnum}. */
public abstract class RecordRouteListCallbackMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$record_navigation$RecordRouteListCallbackEnum;

    static {
        // The array is sized to the enum's current constant count, so any constant not assigned
        // below stays 0.
        int[] ordinals = new int[RecordRouteListCallbackEnum.values().length];
        // Each lookup is guarded separately so that a constant missing at run time leaves its slot
        // at 0 instead of failing the whole initialisation.
        try {
            ordinals[RecordRouteListCallbackEnum.SELECT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[RecordRouteListCallbackEnum.SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[RecordRouteListCallbackEnum.OTHER_OPTIONS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$record_navigation$RecordRouteListCallbackEnum = ordinals;
    }
}
