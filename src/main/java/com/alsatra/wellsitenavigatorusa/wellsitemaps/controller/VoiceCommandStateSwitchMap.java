/*
 * Builds a table mapping each VoiceCommandState ordinal to a switch case number, ON to 1 and OFF
 * to 2.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState;

public abstract class VoiceCommandStateSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$navigation$VoiceCommandState;

    static {
        // The array length follows the enum's runtime constant count, and any extra constant keeps
        // slot value 0.
        int[] mapping = new int[VoiceCommandState.values().length];
        // Each constant is guarded separately, so a missing one is skipped and leaves only its own
        // slot at 0.
        try {
            mapping[VoiceCommandState.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VoiceCommandState.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$navigation$VoiceCommandState = mapping;
    }
}
