/*
 * Starts observing the view model's subscription observer with a BillingSubscriptionListener built
 * from the model and 1, passing the model itself as the second argument.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.common.activities.BillingSubscriptionListener
import kotlinx.coroutines.CoroutineScope

class SubscriptionPopUpAfterLoginAction(private val model: MapViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Extracted from lambda block in manageSubscriptionPopUpAfterLogin
        model.subscriptionObserver.observe(BillingSubscriptionListener(model, 1), model)
    }
}
