/*
 * Builds display-ready price increase details for the current user inside runCatchingOnDefault on
 * the default dispatcher, returning them in an AppResult. It reads the value of getSyncVersion as
 * the user id, fetches that user's subscription details from the in-app messaging repository, then
 * formats the current and renewal prices, a billing-period suffix and the renewal date into
 * TextResource strings. A missing id or a null repository response raises an IllegalStateException
 * via error() inside that block.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.user

import com.alsatra.wellsitenavigatorusa.domain_model.user.PlanSubscriptionFrequency as BillingPeriod
import pricing.PriceIncreaseDetails
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.repository.inappmessaging.InAppMessagingRepositoryImpl
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import java.text.NumberFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale
import javax.inject.Inject

class GetUserPriceIncreaseDetailsUseCase @Inject constructor(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val inAppMessagingRepository: InAppMessagingRepositoryImpl,
    private val appPreferences: PreferenceObserver
) {

    suspend operator fun invoke(): ValueHolder<PriceIncreaseDetails> {
        return dispatcherProvider.runCatchingOnDefault {
            // The value of getSyncVersion is passed to the repository as the user id.
            val userId = appPreferences.getSyncVersion() ?: error("User Id cannot be null when getting user price increase details")
            val details = inAppMessagingRepository.getUserSubscriptionDetails(userId) ?: error("Price details response cannot be null when getting user price increase details")

            // Format sections
            val currentCurrencyFormatter = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                currency = Currency.getInstance(details.currentPriceCurrency)
            }
            val newCurrencyFormatter = NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                currency = Currency.getInstance(details.renewalPriceCurrency)
            }

            // The suffix is chosen from the current frequency only and is appended to both the
            // current and the new price.
            val billingPeriodLabel = when (details.currentSubscriptionFrequency) {
                BillingPeriod.MONTHLY  -> "/month"
                BillingPeriod.BIANNUAL -> "/every 6 months"
                BillingPeriod.ANNUAL   -> "/year"
            }

            // Locale.US keeps the abbreviated month in English whatever the device language is.
            // The day is unpadded and the year has four digits.
            val dateFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US)
            // renewalDate is read as epoch milliseconds and placed in the device's time zone, so
            // the shown day can differ between zones near midnight UTC.
            val effectiveDateFormatted = Instant.ofEpochMilli(details.renewalDate)
                .atZone(ZoneId.systemDefault())
                .format(dateFormatter)

            val result = PriceIncreaseDetails(
                priceDetailsResponse = details,
                currentPriceFormatted = TextResource.fromString(currentCurrencyFormatter.format(details.currentSubscriptionTotalPrice) + billingPeriodLabel),
                newPriceFormatted = TextResource.fromString(newCurrencyFormatter.format(details.renewalTotalPrice) + billingPeriodLabel),
                planNameFormatted = TextResource.fromString(details.currentSubscriptionName),
                effectiveDateFormatted = TextResource.fromString(effectiveDateFormatted)
            )

            Success(result)
        }
    }
}
