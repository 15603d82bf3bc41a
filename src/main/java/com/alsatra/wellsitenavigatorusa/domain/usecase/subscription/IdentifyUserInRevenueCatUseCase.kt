package com.alsatra.wellsitenavigatorusa.domain.usecase.subscription

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.logInWith

/** Logs the user in to RevenueCat under the app's user id. */
class IdentifyUserInRevenueCatUseCase {
    operator fun invoke(userId: String) {
        Purchases.sharedInstance.logInWith(userId, {}, { _, _ -> })
    }
}
