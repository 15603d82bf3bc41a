/*
 * Forwards each value from a one-argument Kotlin function to a static
 * NewCustomMarkerSheetModalFragment handler chosen by the fixed mode, and returns that handler's
 * result. Mode 0 expects a ScreenEvent, 1 a folder list, and any other mode a loading Boolean.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import java.util.List;

import kotlin.jvm.functions.Function1;

import event.ScreenEvent;

public final class NewCustomMarkerCallback implements Function1 {
    // Selects which handler this instance forwards to.
    public final int mode;
    public final NewCustomMarkerSheetModalFragment fragment;

    public NewCustomMarkerCallback(NewCustomMarkerSheetModalFragment newCustomMarkerSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = newCustomMarkerSheetModalFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // This numbering differs from EditCustomMarkerCallback, where 0 is the folder list, so
        // mode numbers do not carry over between the two classes.
        switch (this.mode) {
            case 0:
                return NewCustomMarkerSheetModalFragment.onEvent(this.fragment, (ScreenEvent) p0);
            case 1:
                return NewCustomMarkerSheetModalFragment.onFoldersLoaded(this.fragment, (List) p0);
            default:
                return NewCustomMarkerSheetModalFragment.onLoadingChanged(this.fragment, (Boolean) p0);
        }
    }
}
