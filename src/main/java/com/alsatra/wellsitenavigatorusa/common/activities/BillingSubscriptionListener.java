package com.alsatra.wellsitenavigatorusa.common.activities;

import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import billing.BillingCallback;



/**
 * Billing callback shared by two screens; fragmentType picks which view model the cast expects.
 */
public final class BillingSubscriptionListener implements BillingCallback {
    public final AndroidViewModel viewModel;
    public final int fragmentType;
    
    public BillingSubscriptionListener(AndroidViewModel viewModel, int fragmentType) {
        this.viewModel = viewModel;
        this.fragmentType = fragmentType;
    }
    
    @Override
    public final void onNoSubscriptionsFound() {
        // Type 0 requires a BaseActivityViewModel; a mismatched pair fails with ClassCastException.
        switch (fragmentType) {
            case 0: {
                Log.d("Billing", "No subscriptions found");
                ((BaseActivityViewModel) viewModel).getSnackbarMessage().setValue(Boolean.TRUE);
                break;
            }
            default: {
                Log.d("Billing", "No subscriptions found");
                // Other types are built only by SubscriptionPopUpAfterLoginAction, another version's
                // repeat of MapViewModel.manageSubscriptionPopUpAfterLogin; this MapViewModel has no
                // subscription events, so the result is only logged.
                break;
            }
        }
    }
    
    @Override
    public final void onUnexpectedSubscription() {
        // Same casting rule as above: type 0 sets the trial state, other values only log.
        switch (fragmentType) {
            case 0: {
                Log.d("Billing", "Unexpected subscription detected");
                ((BaseActivityViewModel) viewModel).getTrialState().setValue(Boolean.TRUE);
                break;
            }
            default: {
                Log.d("Billing", "Unexpected subscription detected");
                // As above: only logged.
                break;
            }
        }
    }
}
