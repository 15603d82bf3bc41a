/*
 * Holds the same VoiceCommandState mapping as VoiceCommandStateSwitchMap, ON to 1 and OFF to 2, in
 * a separate static array indexed by ordinal.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState;

// Ordinal lookup table for switches over VoiceCommandState.
public abstract class VoiceCommandStateSwitchTable {

    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$navigation$VoiceCommandState;

    static {
        // This array is independent of VoiceCommandStateSwitchMap, so a switch reading one table
        // will not see edits made to the other.
        int[] iArr = new int[VoiceCommandState.values().length];
        try {
            iArr[VoiceCommandState.ON.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VoiceCommandState.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$navigation$VoiceCommandState = iArr;
    }
}
