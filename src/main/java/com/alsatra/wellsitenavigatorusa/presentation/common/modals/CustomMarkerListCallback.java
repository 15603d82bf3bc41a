/*
 * Forwards a list delivered through a one-argument Kotlin function to a bindFolders helper, with
 * the stored WellsiteSearchBinding2 as the first argument. Mode 0 selects the edit-marker
 * fragment's version and every other mode selects the new-marker fragment's version.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.databinding.WellsiteSearchBinding2;

public final class CustomMarkerListCallback implements Function1 {
    // Selects which fragment handler this instance forwards to.
    public final int mode;
    /**
     * Shared by both targets, so both bindFolders methods take this same binding type.
     */
    public final WellsiteSearchBinding2 owner;

    public CustomMarkerListCallback(WellsiteSearchBinding2 wellsiteSearchBinding2, int mode) {
        this.mode = mode;
        this.owner = wellsiteSearchBinding2;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0:
                return EditCustomMarkerSheetModalFragment.bindFolders(this.owner, (List) p0);
            default:
                return NewCustomMarkerSheetModalFragment.bindFolders(this.owner, (List) p0);
        }
    }
}
