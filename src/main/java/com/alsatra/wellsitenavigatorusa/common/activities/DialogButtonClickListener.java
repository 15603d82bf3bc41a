/*
 * Dialog button listener whose construction-time type picks a branch, and every branch closes the
 * dialog the button belongs to.
 */
package com.alsatra.wellsitenavigatorusa.common.activities;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int fragmentType;

    public DialogButtonClickListener(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    @Override
    public final void onClick(DialogInterface view, int actionId) {
        // Only type 0 has its own branch; any other value falls to the default, which dismisses in
        // the same way.
        switch (fragmentType) {
            case 0: {
                boolean flag = MainActivity.permissionRequestPending;
                view.dismiss();
                break;
            }
            default: {
                view.dismiss();
                break;
            }
        }
    }
}
