package pricing

import com.alsatra.wellsitenavigatorusa.domain_model.user.PlanSubscriptionFrequency

/**
 * The user's purchased subscription and the plan price it renews at; renewalDate is epoch
 * milliseconds, currencies are upper-case ISO 4217 codes.
 */
data class UserPriceIncreaseDetails(
    val renewalDate: Long,
    val currentSubscriptionFrequency: PlanSubscriptionFrequency,
    val currentPriceCurrency: String,
    val renewalTotalPrice: Double,
    val renewalPriceCurrency: String,
    val currentSubscriptionTotalPrice: Double,
    val currentSubscriptionName: String,
    val currentTotalPriceInUsd: Double,
    val renewalTotalPriceInUsd: Double,
)
