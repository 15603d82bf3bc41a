/*
 * Forwards a click on a pop-up button to AppPopUps.Companion, passing the stored Dialog, the
 * stored Function0 action and the clicked view. Mode 0 calls onCancelClick and any other mode
 * calls onConfirmClick.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class PopUpClickListener implements View.OnClickListener {
    // Selects which pop-up button handler this instance forwards to.
    public final int mode;
    public final Dialog dialog;
    /**
     * Both handlers receive this same action; only the mode decides which handler runs.
     */
    public final Function0 action;

    public PopUpClickListener(Dialog dialog, Function0 function0, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.action = function0;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                ((AppPopUps.Companion) null).onCancelClick(this.dialog, this.action, it);
                return;
            default:
                ((AppPopUps.Companion) null).onConfirmClick(this.dialog, this.action, it);
                return;
        }
    }
}
