/*
 * Builds four lookup tables when the class is initialized, each turning an enum constant's ordinal
 * into a case number starting at 1: MarkerTypeEnum with 4 mapped constants,
 * EntrancesListCallbackEnum with 3, MarkerType with 5 and FavoriteButtonEnum with 3. Code on the
 * map screen that switches on these enums can then dispatch on stable ints. Each table is filled
 * and published to its field before the next is built, and every assignment is guarded on its own,
 * so a constant missing at run time leaves only its slot at 0.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import com.alsatra.wellsitenavigatorusa.common.MarkerType;
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum;
import com.alsatra.wellsitenavigatorusa.presentation.map.entrances.EntrancesListCallbackEnum;

// Maps enum ordinals to the case numbers used by switch statements.
public abstract class MapEnumSwitchMaps {
    /**
     * Indexed by MarkerTypeEnum ordinal: ADD_CUSTOM_MARKER 1, LOCATION 2, CUSTOM_MARKER 3,
     * FAKE_LOCATION 4; any constant not listed reads 0.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$markers$MarkerTypeEnum;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$entrances$EntrancesListCallbackEnum;
    /**
     * MarkerType and MarkerTypeEnum both have ADD_CUSTOM_MARKER and CUSTOM_MARKER but give them
     * different numbers (4 and 5 here, 1 and 3 above), so a case number from one table must not be
     * used with the other.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$common$MarkerType;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$FavoriteButtonEnum;

    static {
        int[] markerTypeEnumMap = new int[MarkerTypeEnum.values().length];
        try {
            markerTypeEnumMap[MarkerTypeEnum.ADD_CUSTOM_MARKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypeEnumMap[MarkerTypeEnum.LOCATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypeEnumMap[MarkerTypeEnum.CUSTOM_MARKER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypeEnumMap[MarkerTypeEnum.FAKE_LOCATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$markers$MarkerTypeEnum = markerTypeEnumMap;
        // Sized by values(), so every ordinal indexes in range and unlisted constants read 0.
        int[] entranceCallbackMap = new int[EntrancesListCallbackEnum.values().length];
        try {
            entranceCallbackMap[EntrancesListCallbackEnum.GO_TO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            entranceCallbackMap[EntrancesListCallbackEnum.DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            entranceCallbackMap[EntrancesListCallbackEnum.ADD_ENTRANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$entrances$EntrancesListCallbackEnum = entranceCallbackMap;
        int[] markerTypeMap = new int[MarkerType.values().length];
        try {
            markerTypeMap[MarkerType.API_MARKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypeMap[MarkerType.ADDRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypeMap[MarkerType.LAT_LONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypeMap[MarkerType.ADD_CUSTOM_MARKER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            markerTypeMap[MarkerType.CUSTOM_MARKER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$common$MarkerType = markerTypeMap;
        // FavoriteButtonEnum lives in this package, so it needs no import.
        int[] favoriteButtonMap = new int[FavoriteButtonEnum.values().length];
        try {
            favoriteButtonMap[FavoriteButtonEnum.IS_FAVORITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            favoriteButtonMap[FavoriteButtonEnum.IS_NOT_FAVORITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            favoriteButtonMap[FavoriteButtonEnum.NO_BUTTON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$presentation$map$FavoriteButtonEnum = favoriteButtonMap;
    }
}
