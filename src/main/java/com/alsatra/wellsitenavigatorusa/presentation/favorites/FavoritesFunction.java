package com.alsatra.wellsitenavigatorusa.presentation.favorites;

import kotlin.jvm.functions.Function10;

/**
 * Wraps the fragment for use as a ten-argument Kotlin function.
 */
public final class FavoritesFunction implements Function10 {
    public final FavoritesFragment fragment;

    public FavoritesFunction(FavoritesFragment favoritesFragment) {
        fragment = favoritesFragment;
    }

}
