/*
 * Forwards each value delivered through a one-argument Kotlin function to a static
 * EditCustomMarkerSheetModalFragment handler chosen by the fixed mode. Mode 0 takes a folder list,
 * mode 1 a loading Boolean, and any other mode a ScreenEvent. The handler's return value is passed
 * back to the caller.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import java.util.List;

import kotlin.jvm.functions.Function1;

import event.ScreenEvent;

public final class EditCustomMarkerCallback implements Function1 {
    // Selects which handler this instance forwards to.
    public final int mode;
    public final EditCustomMarkerSheetModalFragment fragment;

    public EditCustomMarkerCallback(EditCustomMarkerSheetModalFragment editCustomMarkerSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = editCustomMarkerSheetModalFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // The argument's runtime type must match the mode, because each branch casts it and a
        // mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                return EditCustomMarkerSheetModalFragment.onFoldersLoaded(this.fragment, (List) p0);
            case 1:
                return EditCustomMarkerSheetModalFragment.onLoadingChanged(this.fragment, (Boolean) p0);
            default:
                return EditCustomMarkerSheetModalFragment.onEvent(this.fragment, (ScreenEvent) p0);
        }
    }
}
