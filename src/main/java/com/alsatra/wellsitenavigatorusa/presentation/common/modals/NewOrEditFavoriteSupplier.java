/*
 * On each invoke, supplies the view model (mode 0), arguments (mode 1) or extras (any other mode)
 * of the stored NewOrEditFavoriteSheetModalFragment by calling the fragment's matching static
 * producer. The mode numbering matches NewOrEditCustomFolderSupplier.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import kotlin.jvm.functions.Function0;

public final class NewOrEditFavoriteSupplier implements Function0 {
    // Selects which producer this instance forwards to.
    public final int mode;
    /**
     * The single fragment whose producers are called; it is fixed for the instance's lifetime.
     */
    public final NewOrEditFavoriteSheetModalFragment fragment;

    public NewOrEditFavoriteSupplier(NewOrEditFavoriteSheetModalFragment newOrEditFavoriteSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = newOrEditFavoriteSheetModalFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return NewOrEditFavoriteSheetModalFragment.viewModelProducer(this.fragment);
            case 1:
                return NewOrEditFavoriteSheetModalFragment.argumentsProducer(this.fragment);
            default:
                return NewOrEditFavoriteSheetModalFragment.extrasProducer(this.fragment);
        }
    }
}
