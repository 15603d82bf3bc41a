package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.view.View;

/**
 * Any type other than 0 adds the captured coordinates to the selected marker (MapFragment creates
 * only type 1, for the add-entrance view); the doubles are fixed when the listener is created.
 */
public final class CoordinateClickListener implements View.OnClickListener {
    public final int type;
    public final MapFragment fragment;
    public final double latitude;
    public final double longitude;

    public CoordinateClickListener(final MapFragment fragment, final double latitude, final double longitude, final int type) {
        this.type = type;
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                MapFragment.Companion.onMapLongClickAction(this.fragment, this.latitude, this.longitude, view);
                break;
            }
            case 0: {
                break;
            }
        }
    }
}
