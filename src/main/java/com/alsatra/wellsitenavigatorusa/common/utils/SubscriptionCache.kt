package com.alsatra.wellsitenavigatorusa.common.utils

import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription

/**
 * The user's subscription state for this process: the store subscriptions RevenueCat reports as
 * active, and the plans on offer by name. Logout clears both.
 */
object SubscriptionCache {
    @JvmStatic
    var activeSubscriptions: Set<String>? = null

    @JvmStatic
    var mySubscriptionMap: Map<String, MySubscription>? = null
}

/** The plans on offer, as the offerings and business plan callbacks store them. */
var mySubscriptionMap: Map<String, MySubscription>?
    get() = SubscriptionCache.mySubscriptionMap
    set(value) {
        SubscriptionCache.mySubscriptionMap = value
    }
