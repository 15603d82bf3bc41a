/*
 * Subscription plan details; the local price and currency may be null, the USD price may not.
 */
package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.SubscriptionFrequency

data class Plan(
    val frequency: SubscriptionFrequency,
    val name: String,
    val price: Double?,
    val priceUsd: Double,
    val priceCurrency: String?,
)
