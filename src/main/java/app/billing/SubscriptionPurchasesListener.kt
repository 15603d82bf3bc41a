package app.billing

import billing.BillingCallback as OnSubscriptionStatusListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import timber.log.Timber

/**
 * Ends the billing session with the subscription purchases found: none reports no subscription,
 * any reports a subscription the backend does not know of; a failed query ends as unavailable.
 */
class SubscriptionPurchasesListener(
    private val start: Long,
    private val useCase: BillingUseCase,
    private val onResult: OnSubscriptionStatusListener,
    private val client: BillingClient
) : PurchasesResponseListener {

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        if (useCase.finished) return
        Timber.tag("BillingUseCase").d("Subscription query took ${System.currentTimeMillis() - start}ms: ${purchases.size} purchases")
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            useCase.endConnection(onResult, client)
            return
        }
        useCase.finished = true
        useCase.handler.removeCallbacksAndMessages(null)
        if (purchases.isEmpty()) {
            onResult.onNoSubscriptionsFound()
        } else {
            onResult.onUnexpectedSubscription()
        }
        client.endConnection()
    }
}
