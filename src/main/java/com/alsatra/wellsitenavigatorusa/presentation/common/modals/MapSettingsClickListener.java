/*
 * Forwards a view click to one of two static MapSettingsSheetModalFragment handlers, passing the
 * stored fragment, its MapSettingsSheetModalFragmentBinding and the clicked view. Mode 0 calls
 * onPrimaryOptionClick and every other mode calls onSecondaryOptionClick.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

import app.databinding.MapSettingsSheetModalFragmentBinding;

public final class MapSettingsClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int mode;
    public final MapSettingsSheetModalFragment fragment;
    /**
     * Holds the MapSettingsSheetModalFragmentBinding given at construction; both handlers receive
     * it as their second argument.
     */
    public final MapSettingsSheetModalFragmentBinding helper;

    public MapSettingsClickListener(MapSettingsSheetModalFragment mapSettingsSheetModalFragment, MapSettingsSheetModalFragmentBinding mapSettingsSheetModalFragmentBinding, int mode) {
        this.mode = mode;
        this.fragment = mapSettingsSheetModalFragment;
        this.helper = mapSettingsSheetModalFragmentBinding;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.mode) {
            case 0:
                MapSettingsSheetModalFragment.onPrimaryOptionClick(this.fragment, this.helper, p0);
                return;
            default:
                MapSettingsSheetModalFragment.onSecondaryOptionClick(this.fragment, this.helper, p0);
                return;
        }
    }
}
