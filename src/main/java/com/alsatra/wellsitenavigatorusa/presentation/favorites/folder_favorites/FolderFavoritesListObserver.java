/*
 * Receives a list and hands it to the view model's favoritesList through its i method after
 * passing it through CollectionsKt.s0; a null list is forwarded as null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FolderFavoritesListObserver implements Function1 {
    public final FolderFavoritesViewModel viewModel;

    public FolderFavoritesListObserver(FolderFavoritesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        viewModel.favoritesList.i(list != null ? CollectionsKt.s0(list) : null);
        // Function1 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
