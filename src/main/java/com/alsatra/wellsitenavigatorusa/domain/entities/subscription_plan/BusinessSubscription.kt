/*
 * Response wrapper pairing business subscription entries with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.subscription_plan

data class BusinessSubscription(
    val data: List<BusinessSubscriptionData>,
    val success: Boolean
)
