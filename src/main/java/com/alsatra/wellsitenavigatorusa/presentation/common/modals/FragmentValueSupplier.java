/*
 * Supplies a view model on demand by calling the viewModelProducer of
 * EditCustomMarkerSheetModalFragment for mode 0, or of ImportingMarkersSheetModalFragment for any
 * other mode, passing the stored fragment.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import kotlin.jvm.functions.Function0;

public final class FragmentValueSupplier implements Function0 {
    // Selects which fragment producer this instance forwards to.
    public final int mode;
    /**
     * Held as the common base type and downcast per mode, so the constructor must receive the
     * fragment subclass that matches the mode.
     */
    public final BottomSheetModalFragment fragment;

    public FragmentValueSupplier(BottomSheetModalFragment bottomSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = bottomSheetModalFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return EditCustomMarkerSheetModalFragment.viewModelProducer((EditCustomMarkerSheetModalFragment) this.fragment);
            default:
                return ImportingMarkersSheetModalFragment.viewModelProducer((ImportingMarkersSheetModalFragment) this.fragment);
        }
    }
}
