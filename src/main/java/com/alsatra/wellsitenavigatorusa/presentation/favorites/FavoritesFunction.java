/*
 * Keeps a final reference to the FavoritesFragment passed to the constructor.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites;

public final class FavoritesFunction {
    public final FavoritesFragment fragment;

    public FavoritesFunction(FavoritesFragment favoritesFragment) {
        fragment = favoritesFragment;
    }

}
