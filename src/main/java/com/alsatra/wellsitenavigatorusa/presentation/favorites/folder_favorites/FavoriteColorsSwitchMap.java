/*
 * Builds, once when the class is initialized, a table from each FavoriteColors constant's ordinal
 * to a fixed case number from 1 (WHITE) to 8 (PINK), so code that switches on a color can dispatch
 * on a stable int. Each assignment is guarded on its own, so a constant missing at run time leaves
 * only its slot at 0 instead of failing the whole initializer.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites;

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors;

// Maps enum ordinals to the case numbers used by switch statements.
public abstract class FavoriteColorsSwitchMap {
    /**
     * Indexed by ordinal; a slot left at 0 matches none of the numbers 1 to 8.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$common$FavoriteColors;

    static {
        // Sized by values().length, so every ordinal is a valid index.
        int[] map = new int[FavoriteColors.values().length];
        try {
            map[FavoriteColors.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoriteColors.BLACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoriteColors.BLUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoriteColors.GREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoriteColors.YELLOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoriteColors.ORANGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoriteColors.RED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[FavoriteColors.PINK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$common$FavoriteColors = map;
    }
}
