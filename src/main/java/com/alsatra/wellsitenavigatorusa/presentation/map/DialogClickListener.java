/*
 * Routes a click on one of a dialog's buttons back to MapFragment, together with the fragment and
 * dialog captured at construction; the type code fixed when the listener is built picks which of
 * four static handlers runs.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final MapFragment fragment;
    public final Dialog dialog;

    public DialogClickListener(final MapFragment fragment, final Dialog dialog, final int type) {
        this.type = type;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Type 0 goes to the positive handler, 1 to the negative and 2 to the neutral; every other
        // value, negatives included, falls to the close handler, so a wrong code closes silently
        // rather than failing.
        switch (this.type) {
            default: {
                MapFragment.onDialogCloseClick(this.fragment, this.dialog, view);
                break;
            }
            case 2: {
                MapFragment.onDialogNeutralClick(this.fragment, this.dialog, view);
                break;
            }
            case 1: {
                MapFragment.onDialogNegativeClick(this.fragment, this.dialog, view);
                break;
            }
            case 0: {
                MapFragment.onDialogPositiveClick(this.fragment, this.dialog, view);
                break;
            }
        }
    }
}
