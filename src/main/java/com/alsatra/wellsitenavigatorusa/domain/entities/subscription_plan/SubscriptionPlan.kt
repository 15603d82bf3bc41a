/*
 * Response wrapper pairing subscription plan entries with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.subscription_plan

data class SubscriptionPlan(
    val data: List<SubscriptionPlanData>,
    val success: Boolean
)
