/*
 * Builds two lookup tables, once when the class is first loaded, that turn an enum constant's
 * ordinal into a fixed case number so a switch can branch on a stable value. One table covers
 * marker types and the other favorite colors; callers index them with constant.ordinal().
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors;
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum;

public abstract class MapSwitchMaps {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$markers$MarkerTypeEnum;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$common$FavoriteColors;

    static {
        // The length follows the enum's constant count at run time, so every ordinal is a valid
        // index; slots not set below keep the default 0, which matches no numbered case.
        final int[] markerTypes = new int[MarkerTypeEnum.values().length];
        // Each entry has its own try, so a constant missing at run time raises a NoSuchFieldError
        // that is swallowed, leaving that slot 0 while later entries are still filled.
        try {
            markerTypes[MarkerTypeEnum.ADD_CUSTOM_MARKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypes[MarkerTypeEnum.CUSTOM_MARKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypes[MarkerTypeEnum.LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypes[MarkerTypeEnum.FAKE_LOCATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$markers$MarkerTypeEnum = markerTypes;
        // Same scheme for colors: WHITE gets 1, BLACK 2 and so on through PINK 8.
        final int[] favoriteColors = new int[FavoriteColors.values().length];
        try {
            favoriteColors[FavoriteColors.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            favoriteColors[FavoriteColors.BLACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            favoriteColors[FavoriteColors.BLUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            favoriteColors[FavoriteColors.GREEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            favoriteColors[FavoriteColors.YELLOW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            favoriteColors[FavoriteColors.ORANGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            favoriteColors[FavoriteColors.RED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            favoriteColors[FavoriteColors.PINK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$common$FavoriteColors = favoriteColors;
    }
}
