/*
 * Click listener whose kind number decides what a click does. Kinds 0 and 1 run the supplied
 * action directly. Any other kind passes the action and the clicked view to ReferralPopUp's
 * referral-click or close-click handler.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets;

import android.view.View;

import com.alsatra.wellsitenavigatorusa.presentation.common.ReferralPopUp;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Zero-argument callback run on click; any value it returns is discarded.
     */
    public final Function0 action;
    public final int kind;

    public ActionClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    int stable = ChooseSubscriptionToolbar.stable;
                    this.action.invoke();
                    return;
                }
            case 1:
                {
                    int stable = DefaultToolbar.stable;
                    this.action.invoke();
                    return;
                }
            case 2:
                ((ReferralPopUp.Companion) null).onReferralClick(this.action, view);
                return;
            default:
                ((ReferralPopUp.Companion) null).onCloseClick(this.action, view);
                return;
        }
    }
}
