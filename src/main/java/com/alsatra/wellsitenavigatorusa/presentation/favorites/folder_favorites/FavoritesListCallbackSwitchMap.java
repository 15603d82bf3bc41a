/*
 * Builds, once when the class is initialized, a table that turns each FavoritesListCallbackEnum
 * ordinal into a case number: GO_TO 1, DELETE 2, SHARE 3, EDIT 4, SHARE_LIST 5. A switch over the
 * callback kind can then dispatch on these ints; a constant missing at run time keeps its slot at
 * 0.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites;

import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesListCallbackEnum;

// Maps enum ordinals to the case numbers used by switch statements.
public abstract class FavoritesListCallbackSwitchMap {
    /**
     * One entry per constant; entries for constants not listed below stay 0.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$favorites$FavoritesListCallbackEnum;

    static {
        int[] map = new int[FavoritesListCallbackEnum.values().length];
        try {
            map[FavoritesListCallbackEnum.GO_TO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoritesListCallbackEnum.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoritesListCallbackEnum.SHARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoritesListCallbackEnum.EDIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoritesListCallbackEnum.SHARE_LIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$favorites$FavoritesListCallbackEnum = map;
    }
}
