package app.billing

import billing.BillingCallback as OnSubscriptionStatusListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import timber.log.Timber

/**
 * Connection outcome of one billing session: a ready client queries the subscription purchases, a
 * lost connection is retried up to three times, and a failed setup ends the session.
 */
class BillingConnectionListener(
    private val start: Long,
    private val useCase: BillingUseCase,
    private val onResult: OnSubscriptionStatusListener,
    private val client: BillingClient
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (useCase.finished) return
        Timber.tag("BillingUseCase").d("Billing setup finished in ${System.currentTimeMillis() - start}ms: ${billingResult.responseCode}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            useCase.handler.post(BillingCheckTask(useCase, client, onResult, 1))
        } else {
            // Ended on the main thread like the other results: without a billing service the
            // client answers at once, on the thread that started the connection.
            useCase.handler.post { useCase.endConnection(onResult, client) }
        }
    }

    override fun onBillingServiceDisconnected() {
        if (useCase.finished) return
        if (useCase.retryCount < 3) {
            useCase.retryCount++
            useCase.handler.postDelayed(BillingCheckTask(useCase, client, onResult, 2), 1000L * useCase.retryCount)
        } else {
            useCase.endConnection(onResult, client)
        }
    }
}
