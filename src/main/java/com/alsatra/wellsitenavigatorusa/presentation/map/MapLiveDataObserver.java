package com.alsatra.wellsitenavigatorusa.presentation.map;

import androidx.lifecycle.Observer;

/**
 * The cast in each branch must match the LiveData value type: 0 Integer count, 1 and 2 Strings,
 * others Boolean loading state; a mismatch throws ClassCastException.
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
            default: {
                MapFragment.onLoadingChanged(this.fragment, (Boolean)o);
                break;
            }
            case 2: {
                MapFragment.onMessageChanged(this.fragment, (String)o);
                break;
            }
            case 1: {
                MapFragment.onTitleChanged(this.fragment, (String)o);
                break;
            }
            case 0: {
                MapFragment.onCountChanged(this.fragment, (Integer)o);
                break;
            }
        }
    }
}
