package com.alsatra.wellsitenavigatorusa.common.activities

/**
 * Starts a Play Billing subscription check whose result the activity's listener (type 0) turns
 * into the paywall or the unexpected-subscription state.
 */
internal fun manageSubscriptionPopUpAfterLogin(model: BaseActivityViewModel) {
    model.billingUseCase.startConnection(BillingSubscriptionListener(model, 0), model)
}
