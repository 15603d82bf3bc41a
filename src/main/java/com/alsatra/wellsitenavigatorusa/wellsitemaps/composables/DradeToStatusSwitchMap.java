/*
 * Builds a table that maps each DradeToStatus ordinal to a case number from 1 to 5, so a switch
 * over that enum can branch on small fixed integers.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus;

public abstract class DradeToStatusSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route_recording$DradeToStatus;

    static {
        // The array length follows the enum's constant count at runtime, and any slot not assigned
        // below stays 0.
        int[] mapping = new int[DradeToStatus.values().length];
        // Each assignment is guarded on its own: if a constant is missing at runtime,
        // NoSuchFieldError is swallowed, only that slot stays 0, and the other constants still
        // map.
        try {
            mapping[DradeToStatus.DRAFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DradeToStatus.CREATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DradeToStatus.RECORDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DradeToStatus.PAUSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DradeToStatus.COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route_recording$DradeToStatus = mapping;
    }
}
