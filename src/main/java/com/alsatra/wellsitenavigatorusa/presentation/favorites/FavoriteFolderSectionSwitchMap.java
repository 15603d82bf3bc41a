/*
 * Builds a lookup table, once in the static initializer, from each FavoriteFolderSectionType
 * ordinal to a fixed case number: FOLDER 1, FAVORITE 2, ADD_FOLDER 3.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites;

import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoriteFolderSectionType;

public abstract class FavoriteFolderSectionSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$sections$FavoriteFolderSectionType;

    static {
        int[] switchMap = new int[FavoriteFolderSectionType.values().length];
        // Each entry has its own try block, so a missing constant leaves only its slot at 0.
        try {
            switchMap[FavoriteFolderSectionType.FOLDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoriteFolderSectionType.FAVORITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[FavoriteFolderSectionType.ADD_FOLDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$data$entities$sections$FavoriteFolderSectionType = switchMap;
    }
}
