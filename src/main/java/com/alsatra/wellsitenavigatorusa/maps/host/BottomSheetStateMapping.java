/*
 * Fills a lookup table from BottomSheetState ordinals to the case numbers 1 to 5 once, when the
 * class loads, so that a switch over the enum can use fixed case numbers.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.BottomSheetState;

public abstract class BottomSheetStateMapping {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$BottomSheetState;

    static {
        // The array is sized from values().length, so every current constant has a slot; a
        // constant not listed below keeps 0.
        int[] iArr = new int[BottomSheetState.values().length];
        // Each assignment is guarded on its own, so a missing constant raises NoSuchFieldError
        // only for its own entry and the other entries are still filled.
        try {
            iArr[BottomSheetState.STYLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[BottomSheetState.VOICE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[BottomSheetState.NOTE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[BottomSheetState.CREATE_OR_EDIT_NOTE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[BottomSheetState.CLOSED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$BottomSheetState = iArr;
    }
}
