package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions;

import android.content.DialogInterface;

/**
 * Clears the fragment's popupShown flag on every dismiss, whether by button, back or touching
 * outside, so another dialog can be shown later.
 */
public final class ManageSubscriptionsDismissListener implements DialogInterface.OnDismissListener {
    public final SettingsManageSubscriptionsFragment fragment;

    public ManageSubscriptionsDismissListener(SettingsManageSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.fragment.popupShown = false;
    }
}
