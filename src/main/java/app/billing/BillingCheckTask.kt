/*
 * Runs one of three billing steps, chosen by kind, against a shared BillingUseCase and
 * BillingClient. Every branch first checks the use case's finished flag and does nothing once it
 * is set, so a late or repeated task has no effect. Kind 0 is the timeout that
 * BillingUseCase.startConnection posts on its main-looper handler. Kinds 1 and 2 hand a start
 * time, the use case, the listener and the client to an async listener.
 */
package app.billing

import logging.AppLog
import analytics.tracking.SentryManager
import billing.BillingCallback as OnSubscriptionStatusListener

import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingClient

import timber.log.Timber

// kind 0: timeout check, 1: subscription purchases query, other: connection restart
class BillingCheckTask(
    @JvmField val useCase: BillingUseCase,
    @JvmField val client: BillingClient,
    @JvmField val onResult: OnSubscriptionStatusListener,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Builds the kind-0 timeout check; note that the listener comes before the client here, unlike
     * the primary constructor.
     */
    constructor(useCase: BillingUseCase, onResult: OnSubscriptionStatusListener, client: BillingClient) :
        this(useCase, client, onResult, 0)

    override fun run() {
        when (kind) {
            0 -> {
                if (!useCase.finished) {
                    val msg = "Billing timeout reached after ${10000}ms"
                    Timber.tag("BillingUseCase")
                    Timber.e(msg)
                    if (AppLog.sentryEnabled) {
                        SentryManager.logError(msg, "BillingUseCase")
                    }
                    // endConnection sets finished, cancels pending handler tasks and reports
                    // onBillingUnavailable, so this timeout reports at most once.
                    useCase.endConnection(onResult, client)
                }
            }
            1 -> {
                if (!useCase.finished) {
                    // Captured before the async call and passed to the listener along with the
                    // shared state.
                    val start = System.currentTimeMillis()
                    // Only "subs" purchases are queried; one-time products are not part of this
                    // check.
                    val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
                    val delegate = SubscriptionPurchasesListener(start, useCase, onResult, client)
                    client.queryPurchasesAsync(params, delegate)
                }
            }
            else -> {
                val finished = useCase.finished
                if (!finished) {
                    if (!finished) {
                        val start = System.currentTimeMillis()
                        // A new BillingConnectionListener is made for each attempt, carrying that
                        // attempt's own start time.
                        client.startConnection(BillingConnectionListener(start, useCase, onResult, client))
                    }
                }
            }
        }
    }
}
