package com.alsatra.wellsitenavigatorusa.core.recording;

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus;

/**
 * Keys are DradeToStatus ordinals; a zero slot matches no case.
 */
public abstract class DradeToStatusMap {
    // Ordinal lookup table for switches over DradeToStatus.
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route_recording$DradeToStatus;

    static {
        // Array length equals the constant count, so every ordinal is in range.
        int[] is = new int[DradeToStatus.values().length];
        try {
            // Catches keep loading even when a named constant is absent.
            is[DradeToStatus.RECORDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DradeToStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route_recording$DradeToStatus = is;
    }
}
