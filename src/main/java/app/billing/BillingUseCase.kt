/*
 * Owns the billing flow's state: the finished flag, a retry counter and a main-looper handler.
 * startConnection builds a BillingClient, resets the state, posts a BillingCheckTask timeout for
 * 10000 ms, then starts the connection through a BillingConnectionListener. endConnection is the
 * failure path that stops the flow; its finished guard means repeated failures notify the listener
 * only once.
 */
package app.billing

import analytics.tracking.SentryManager
import logging.AppLog

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import billing.BillingCallback as OnSubscriptionStatusListener

import timber.log.Timber

class BillingUseCase(@JvmField val context: Context) {

    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Shared with BillingCheckTask; once true, every task branch and endConnection return without
     * acting.
     */
    @JvmField var finished = false
    @JvmField var retryCount = 0

    fun endConnection(listener: OnSubscriptionStatusListener, client: BillingClient) {
        if (finished) return
        finished = true
        // Drops every pending callback, including the 10-second timeout, so it cannot fire after
        // the failure is reported.
        handler.removeCallbacksAndMessages(null)
        // The listener is told before the client is closed, so it still hears the failure if
        // endConnection throws.
        listener.onBillingUnavailable()
        try {
            client.endConnection()
        } catch (e: Exception) {
            val msg = "Error ending billing connection in failure handler: ${e.message}"
            Timber.tag("BillingUseCase")
            Timber.e(msg)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(msg, "BillingUseCase")
            }
        }
    }

    fun startConnection(onSubscriptionStatusListener: OnSubscriptionStatusListener, purchasesUpdatedListener: PurchasesUpdatedListener) {
        // Caller lookup; the result is not used.
        val stream = Thread.currentThread().stackTrace
        if (stream.size > 3) stream[3].className
        System.currentTimeMillis()
        // Pending purchases are enabled for one-time products.
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        val client = BillingClient.newBuilder(context)
            .enablePendingPurchases(pendingPurchasesParams)
            .setListener(purchasesUpdatedListener)
            .build()
        System.currentTimeMillis()
        // Reset before the timeout is posted; if finished stayed true from an earlier run, the new
        // timeout and connect would do nothing.
        finished = false
        retryCount = 0

        val timeoutTask = BillingCheckTask(this, onSubscriptionStatusListener, client)
        // The timeout task runs on the main looper after 10000 ms unless endConnection removes it
        // first.
        handler.postDelayed(timeoutTask, 10000L)

        if (finished) return

        val start = System.currentTimeMillis()
        client.startConnection(BillingConnectionListener(start, this, onSubscriptionStatusListener, client))
    }
}
