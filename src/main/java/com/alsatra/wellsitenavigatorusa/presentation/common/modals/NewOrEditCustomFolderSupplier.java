/*
 * Supplies one of three values from the stored NewOrEditCustomFolderSheetModalFragment each time
 * it is invoked: its view model for mode 0, its arguments for mode 1, and its extras for any other
 * mode. Each value comes from the fragment's matching static producer.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import kotlin.jvm.functions.Function0;

public final class NewOrEditCustomFolderSupplier implements Function0 {
    // Selects which producer this instance forwards to.
    public final int mode;
    public final NewOrEditCustomFolderSheetModalFragment fragment;

    public NewOrEditCustomFolderSupplier(NewOrEditCustomFolderSheetModalFragment newOrEditCustomFolderSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = newOrEditCustomFolderSheetModalFragment;
    }

    @Override
    public final Object invoke() {
        // Mode values above 2 or below 0 land in the extras branch rather than failing.
        switch (this.mode) {
            case 0:
                return NewOrEditCustomFolderSheetModalFragment.viewModelProducer(this.fragment);
            case 1:
                return NewOrEditCustomFolderSheetModalFragment.argumentsProducer(this.fragment);
            default:
                return NewOrEditCustomFolderSheetModalFragment.extrasProducer(this.fragment);
        }
    }
}
