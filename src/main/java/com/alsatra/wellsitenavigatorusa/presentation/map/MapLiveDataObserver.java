package com.alsatra.wellsitenavigatorusa.presentation.map;

import androidx.lifecycle.Observer;

/**
 * The cast in each branch must match the LiveData value type: 0 Integer map style id; a mismatch
 * throws ClassCastException.
 */
public final class MapLiveDataObserver implements Observer {
    public final int type;
    public final MapFragment fragment;

    public MapLiveDataObserver(final MapFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.type) {
            // MapFragment creates only type 0, for the map style; any other type does nothing.
            default: {
                break;
            }
            case 0: {
                MapFragment.Companion.onMapStyleChanged(this.fragment, (Integer)o);
                break;
            }
        }
    }
}
