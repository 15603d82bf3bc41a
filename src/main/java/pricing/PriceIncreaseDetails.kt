package pricing

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

/**
 * A price change as the price increase message shows it: the subscription details it was built
 * from, and the formatted prices, plan name and effective date.
 */
data class PriceIncreaseDetails(
    val priceDetailsResponse: UserPriceIncreaseDetails,
    val currentPriceFormatted: TextResource,
    val newPriceFormatted: TextResource,
    val planNameFormatted: TextResource,
    val effectiveDateFormatted: TextResource,
)
