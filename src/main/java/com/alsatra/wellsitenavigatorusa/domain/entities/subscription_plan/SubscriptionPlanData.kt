/*
 * Subscription plan entry with its offering id and flags for enabled, display and acquired.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.subscription_plan

data class SubscriptionPlanData(
    val id: String,
    val offeringId: String,
    val enabled: Boolean,
    val name: String,
    val description: String,
    val display: Boolean,
    val acquired: Boolean // is acquired
)
