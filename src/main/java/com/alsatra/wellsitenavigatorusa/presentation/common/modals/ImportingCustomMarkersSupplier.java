/*
 * On each invoke, produces the view model (mode 0) or the arguments (any other mode) of the stored
 * ImportingCustomMarkersSheetModalFragment by calling its matching static producer. This class
 * caches nothing, so every call goes back to the fragment.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import kotlin.jvm.functions.Function0;

public final class ImportingCustomMarkersSupplier implements Function0 {
    // Selects which producer this instance forwards to.
    public final int mode;
    public final ImportingCustomMarkersSheetModalFragment fragment;

    public ImportingCustomMarkersSupplier(ImportingCustomMarkersSheetModalFragment importingCustomMarkersSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = importingCustomMarkersSheetModalFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return ImportingCustomMarkersSheetModalFragment.viewModelProducer(this.fragment);
            default:
                return ImportingCustomMarkersSheetModalFragment.argumentsProducer(this.fragment);
        }
    }
}
