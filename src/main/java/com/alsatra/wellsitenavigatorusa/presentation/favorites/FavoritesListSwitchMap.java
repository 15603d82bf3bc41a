/*
 * Builds a lookup table, once in the static initializer, from each FavoritesListCallbackEnum
 * ordinal to a case number: GO_TO 1, DELETE 2, SHARE 3, EDIT 4, SHARE_LIST 5. SHARE and EDIT are
 * numbered the other way round from the custom-marker table, so the two tables cannot be used in
 * place of each other.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites;

public abstract class FavoritesListSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$favorites$FavoritesListCallbackEnum;

    static {
        // Constants without an entry below, or missing at runtime, keep slot value 0.
        int[] switchMap = new int[FavoritesListCallbackEnum.values().length];
        try {
            switchMap[FavoritesListCallbackEnum.GO_TO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoritesListCallbackEnum.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoritesListCallbackEnum.SHARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoritesListCallbackEnum.EDIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoritesListCallbackEnum.SHARE_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$favorites$FavoritesListCallbackEnum = switchMap;
    }
}
