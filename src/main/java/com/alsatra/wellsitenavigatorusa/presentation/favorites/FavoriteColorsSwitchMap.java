/*
 * Builds a lookup table, once in the static initializer, from each FavoriteColors ordinal to a
 * fixed case number in the order WHITE 1, BLACK 2, BLUE 3, GREEN 4, YELLOW 5, ORANGE 6, RED 7,
 * PINK 8.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites;

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors;

public abstract class FavoriteColorsSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$common$FavoriteColors;

    static {
        // One slot per constant from values(). Any constant without an assignment below keeps 0,
        // which matches none of the numbered cases.
        int[] switchMap = new int[FavoriteColors.values().length];
        // Separate try blocks mean a constant missing at runtime throws NoSuchFieldError and
        // leaves only its own slot at 0.
        try {
            switchMap[FavoriteColors.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoriteColors.BLACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoriteColors.BLUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoriteColors.GREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoriteColors.YELLOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoriteColors.ORANGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoriteColors.RED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoriteColors.PINK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$common$FavoriteColors = switchMap;
    }
}
