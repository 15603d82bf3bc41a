/*
 * Keeps a reference to a FolderFavoritesFragment so callback code can reach it; it has no behavior
 * itself.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites;

public final class FolderFavoritesCallback {
    public final FolderFavoritesFragment fragment;

    public FolderFavoritesCallback(FolderFavoritesFragment fragment) {
        this.fragment = fragment;
    }
}
