/*
 * One business subscription entry with a name, description and isStripe flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.subscription_plan

data class BusinessSubscriptionData(
    val name: String,
    val description: String,
    val isStripe: Boolean
)
