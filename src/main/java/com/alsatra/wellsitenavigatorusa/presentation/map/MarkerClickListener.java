/*
 * Passes a click on a marker's copy or share control to MapFragment with the label, fragment and
 * Integer index captured at construction; the index may be null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.view.View;

public final class MarkerClickListener implements View.OnClickListener {
    public final int type;
    public final String label;
    public final MapFragment fragment;
    public final Integer index;

    public MarkerClickListener(final String label, final MapFragment fragment, final Integer index, final int type) {
        this.type = type;
        this.label = label;
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(final View view) {
        // Type 0 calls onMarkerCopyClick and any other value calls onMarkerShareClick; both
        // receive the same arguments in label, fragment, index, view order.
        switch (this.type) {
            default: {
                final String label = this.label;
                final MapFragment fragment = this.fragment;
                MapFragment.onMarkerShareClick(label, fragment, this.index, view);
                break;
            }
            case 0: {
                final String label2 = this.label;
                final MapFragment fragment2 = this.fragment;
                MapFragment.onMarkerCopyClick(label2, fragment2, this.index, view);
                break;
            }
        }
    }
}
