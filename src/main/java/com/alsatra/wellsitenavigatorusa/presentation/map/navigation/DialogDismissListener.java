/*
 * Click listener that closes the AlertDialog it was built with. Every action value, including 0,
 * leads to the same dismiss call, so the int passed to the constructor does not change what a
 * click does.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int action;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.action = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
