/*
 * Sends a click on a confirm, cancel or apply control back to MapFragment together with a boolean
 * captured at construction; the type code fixed alongside it chooses which static handler runs.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.view.View;

public final class MapToggleClickListener implements View.OnClickListener {
    public final int type;
    public final MapFragment fragment;
    public final boolean flag;

    public MapToggleClickListener(final MapFragment fragment, final boolean flag, final int type) {
        this.type = type;
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final void onClick(final View view) {
        // Type 0 confirms and 1 cancels; any other value, including a mistyped code, applies.
        switch (this.type) {
            default: {
                MapFragment.onToggleApplyClick(this.fragment, this.flag, view);
                break;
            }
            case 1: {
                MapFragment.onToggleCancelClick(this.fragment, this.flag, view);
                break;
            }
            case 0: {
                MapFragment.onToggleConfirmClick(this.fragment, this.flag, view);
                break;
            }
        }
    }
}
