/*
 * Maps LocationPriority ordinals to switch case numbers at class load: HIGH_ACCURACY gives 1,
 * BALANCED_POWER_ACCURACY gives 2, LOW_POWER gives 3 and PASSIVE gives 4. Constants not listed
 * here, or missing at run time, keep the value 0 and match no case.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.location;

import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority;

public abstract class LocationPriorityMap {
    // Ordinal lookup table for switches over LocationPriority.
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$location$LocationPriority;

    static {
        // The size comes from values() at load time, so the table has a slot for every ordinal
        // present at run time.
        int[] is = new int[LocationPriority.values().length];
        try {
            is[LocationPriority.HIGH_ACCURACY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LocationPriority.BALANCED_POWER_ACCURACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LocationPriority.LOW_POWER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LocationPriority.PASSIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$location$LocationPriority = is;
    }
}
