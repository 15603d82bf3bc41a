package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites;

import kotlin.jvm.functions.Function10;

/**
 * Holds only the fragment; the arity of ten is fixed by the interface it implements.
 */
public final class FolderFavoritesCallback implements Function10 {
    public final FolderFavoritesFragment fragment;

    public FolderFavoritesCallback(FolderFavoritesFragment fragment) {
        this.fragment = fragment;
    }
}
