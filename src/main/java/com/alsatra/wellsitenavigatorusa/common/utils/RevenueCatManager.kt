package com.alsatra.wellsitenavigatorusa.common.utils

import com.revenuecat.purchases.CustomerInfo

/**
 * RevenueCat customer info as the app start asks for it: each answer is reported, and one with an
 * active subscription is also reported to the subscription check.
 */
object RevenueCatManager {
    fun getCustomerInfo(
        onCustomerInfoUpdated: (CustomerInfo) -> Unit,
        onSubscriptionCheck: () -> Unit
    ) {
        FetchUtils.fetchCustomerInfo { customerInfo ->
            onCustomerInfoUpdated(customerInfo)
            if (customerInfo.activeSubscriptions.isNotEmpty()) {
                onSubscriptionCheck()
            }
        }
    }
}
