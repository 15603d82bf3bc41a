package com.alsatra.wellsitenavigatorusa.common.activities

/**
 * Registers a billing listener built with 0 on the view model's network monitor.
 */
internal fun manageSubscriptionPopUpAfterLogin(model: BaseActivityViewModel) {
    model.networkMonitor.register(BillingSubscriptionListener(model, 0), model)
}
