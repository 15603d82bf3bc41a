/*
 * Click handler for a pop-up modal's call-to-action button: it reports the chosen action, with the
 * modal's id, to the activity's view model, then closes the activity's installing dialog.
 */
package com.alsatra.wellsitenavigatorusa.common.activities;

import android.app.Dialog;
import android.view.View;

import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalCallToAction;
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalData;

public final class PopUpActionClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final PopUpModalData popUpModalData;
    public final PopUpModalCallToAction callToAction;
    public final int actionType;
    
    public PopUpActionClickListener(BaseActivity activity, PopUpModalData popUpModalData, PopUpModalCallToAction callToAction, int actionType) {
        this.activity = activity;
        this.popUpModalData = popUpModalData;
        this.callToAction = callToAction;
        this.actionType = actionType;
    }
    
    @Override
    public final void onClick(View view) {
        // Both branches do the same work, so the action type changes nothing; the view model hears
        // of the click before the dialog closes.
        switch (actionType) {
            case 0: {
                activity.getViewModel().onPopupModalCallToAction(popUpModalData.getId(), callToAction);
                Dialog dialog = activity.getInstallingDialog();
                // getInstallingDialog can return null; then only the view model call happens.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                activity.getViewModel().onPopupModalCallToAction(popUpModalData.getId(), callToAction);
                Dialog dialog = activity.getInstallingDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
