/*
 * Forwards a String from a one-argument Kotlin function to a static
 * NewOrEditFolderSheetModalFragment handler and returns its result. Mode 0 reports a changed
 * folder name, 1 a saved folder, and any other mode an error message.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import kotlin.jvm.functions.Function1;

public final class NewOrEditFolderCallback implements Function1 {
    // Selects which handler this instance forwards to.
    public final int mode;
    public final NewOrEditFolderSheetModalFragment fragment;

    public NewOrEditFolderCallback(NewOrEditFolderSheetModalFragment newOrEditFolderSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = newOrEditFolderSheetModalFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        // Every branch casts to String, so any mode lets null through, but a non-String argument
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                return NewOrEditFolderSheetModalFragment.onFolderNameChanged(this.fragment, (String) p0);
            case 1:
                return NewOrEditFolderSheetModalFragment.onFolderSaved(this.fragment, (String) p0);
            default:
                return NewOrEditFolderSheetModalFragment.onErrorMessage(this.fragment, (String) p0);
        }
    }
}
