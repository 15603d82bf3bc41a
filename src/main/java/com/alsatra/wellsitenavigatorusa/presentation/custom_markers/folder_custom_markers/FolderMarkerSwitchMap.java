/*
 * Builds a lookup table, once in the static initializer, from each CustomMarkersListCallbackEnum
 * constant's ordinal to a fixed case number: GO_TO 1, DELETE 2, EDIT 3, SHARE 4, SHARE_LIST 5. A
 * switch can then test these small fixed integers rather than the ordinals themselves.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers;

import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.CustomMarkersListCallbackEnum;

public abstract class FolderMarkerSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$custom_markers$CustomMarkersListCallbackEnum;

    static {
        // The array is sized from values(), so every constant has a slot. A slot that is not
        // assigned below keeps the default 0.
        int[] switchMap = new int[CustomMarkersListCallbackEnum.values().length];
        // Each assignment sits in its own try block. If a constant is missing at runtime, the
        // NoSuchFieldError leaves only that slot at 0, and the remaining entries are still filled.
        try {
            switchMap[CustomMarkersListCallbackEnum.GO_TO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CustomMarkersListCallbackEnum.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CustomMarkersListCallbackEnum.EDIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CustomMarkersListCallbackEnum.SHARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CustomMarkersListCallbackEnum.SHARE_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$custom_markers$CustomMarkersListCallbackEnum = switchMap;
    }
}
