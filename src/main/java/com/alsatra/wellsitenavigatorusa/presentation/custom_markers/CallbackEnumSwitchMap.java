/*
 * Builds two lookup tables once, when the class is initialised. Each table turns the ordinal of a
 * folder or list callback constant into a fixed case number from 1 to 5. Switch statements over
 * these enums can then rely on those numbers even if the enums' declaration order changes.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

/**
 * Maps the callback enum constants to the case numbers used when switching over them.
 */
public abstract class CallbackEnumSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$custom_markers$CustomMarkersFoldersCallbackEnum;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$custom_markers$CustomMarkersListCallbackEnum;

    static {
        // The table is sized to the enum's constant count at run time. Any constant not listed
        // below keeps the default 0, which matches no case.
        int[] folderCases = new int[CustomMarkersFoldersCallbackEnum.values().length];
        // Each assignment sits in its own try. If a constant is missing at run time,
        // NoSuchFieldError affects that entry alone and the remaining entries still fill in.
        try {
            folderCases[CustomMarkersFoldersCallbackEnum.GO_TO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            folderCases[CustomMarkersFoldersCallbackEnum.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            folderCases[CustomMarkersFoldersCallbackEnum.SHARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            folderCases[CustomMarkersFoldersCallbackEnum.EDIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            folderCases[CustomMarkersFoldersCallbackEnum.SHARE_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$custom_markers$CustomMarkersFoldersCallbackEnum = folderCases;
        // The list table uses a different order from the folder table: here EDIT is 3 and SHARE is
        // 4, the reverse of the folder mapping.
        int[] listCases = new int[CustomMarkersListCallbackEnum.values().length];
        try {
            listCases[CustomMarkersListCallbackEnum.GO_TO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            listCases[CustomMarkersListCallbackEnum.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            listCases[CustomMarkersListCallbackEnum.EDIT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            listCases[CustomMarkersListCallbackEnum.SHARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            listCases[CustomMarkersListCallbackEnum.SHARE_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$custom_markers$CustomMarkersListCallbackEnum = listCases;
    }
}
