/*
 * Fetches a profile's subscription from the remote source and turns the purchased app subscription
 * into UserPriceIncreaseDetails, or returns null when the profile, subscription, purchased or app
 * entry is absent. A missing plan price, a missing plan currency or an unrecognised plan frequency
 * throws instead of producing a partial result.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.inappmessaging

import app.graphql.App
import com.alsatra.wellsitenavigatorusa.core.network.api.inappmessaging.InAppMessagingRemoteSourceImpl
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.SubscriptionFrequency
import com.alsatra.wellsitenavigatorusa.domain_model.user.PlanSubscriptionFrequency
import pricing.UserPriceIncreaseDetails
import java.time.Instant
import java.util.Locale

class InAppMessagingRepositoryImpl(
    private val inAppMessagingRemoteSource: InAppMessagingRemoteSourceImpl,
    private val inAppMessagingMapper: InAppMessagingMapper
) {

    /*
    Call the inAppMessagingRemoteSource to get the user profile's subscription from the backend API,
    then map the purchased subscription to UserPriceIncreaseDetails
     */
    suspend fun getUserSubscriptionDetails(profileId: Int): UserPriceIncreaseDetails? {
        // The safe-call chain makes the whole method return null as soon as any link is null;
        // errors from the remote call itself are not caught here and reach the caller.
        return inAppMessagingRemoteSource.getUserSubscriptionDetails(profileId).profile?.subscription?.purchased?.app?.let { subscription: App ->
            UserPriceIncreaseDetails(
                renewalDate = subscription.expirationDate?.toString()?.let { expirationDate ->
                    try {
                        // Instant.parse accepts only an ISO-8601 instant with a zone designator
                        // such as Z, so any other text lands in the catch and falls back to the
                        // current time, as a null expirationDate does through the elvis below.
                        Instant.parse(expirationDate).toEpochMilli()
                    } catch (e: Exception) {
                        System.currentTimeMillis()
                    }
                } ?: System.currentTimeMillis(),
                currentSubscriptionFrequency = when (subscription.plan.frequency) {
                    SubscriptionFrequency.ANNUAL -> PlanSubscriptionFrequency.ANNUAL
                    SubscriptionFrequency.BIANNUAL -> PlanSubscriptionFrequency.BIANNUAL
                    SubscriptionFrequency.MONTHLY -> PlanSubscriptionFrequency.MONTHLY
                    // A frequency value this client does not know arrives as UNKNOWN__, and it
                    // aborts the whole mapping rather than guessing a frequency.
                    SubscriptionFrequency.UNKNOWN__ -> throw IllegalStateException(
                        "Unknown plan frequency received from profile API"
                    )
                },
                currentPriceCurrency = subscription.priceCurrency.uppercase(Locale.ROOT),
                renewalTotalPrice = subscription.plan.price
                    ?: throw IllegalArgumentException(
                        "Plan price cannot be null to build UserPriceIncreaseDetails"
                    ),
                renewalPriceCurrency = subscription.plan.priceCurrency?.uppercase(Locale.ROOT)
                    ?: throw IllegalArgumentException(
                        "Plan price currency cannot be null to build UserPriceIncreaseDetails"
                    ),
                currentSubscriptionTotalPrice = subscription.price,
                currentSubscriptionName = subscription.plan.name,
                currentTotalPriceInUsd = subscription.priceUsd,
                renewalTotalPriceInUsd = subscription.plan.priceUsd
            )
        }
    }
}
