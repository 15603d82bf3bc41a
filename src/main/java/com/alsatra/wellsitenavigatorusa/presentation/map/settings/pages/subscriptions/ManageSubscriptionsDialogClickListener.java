/*
 * Dialog button handler that leaves the subscriptions screen: any button press, whatever the which
 * argument, pops one level up via the fragment's NavController.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions;

import android.content.DialogInterface;

import androidx.navigation.fragment.NavHostFragment;

public final class ManageSubscriptionsDialogClickListener implements DialogInterface.OnClickListener {
    public final SettingsManageSubscriptionsFragment fragment;

    public ManageSubscriptionsDialogClickListener(SettingsManageSubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
