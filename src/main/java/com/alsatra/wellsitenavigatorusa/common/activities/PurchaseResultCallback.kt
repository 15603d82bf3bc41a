/*
 * Reacts to the outcome of a subscription purchase. With kind 0 the result is cast to
 * PurchasesError and a failure toast is shown; any other kind casts it to CustomerInfo and reports
 * whether a subscription is active. Both paths dismiss the dialog first and return Unit.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.app.Dialog
import android.os.Build
import android.view.View
import android.widget.Toast
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils

// Handles a failed purchase (kind 0) or the customer info returned after a purchase (any other kind).
class PurchaseResultCallback(
    val dialog: Dialog?,
    val view: View,
    val screen: BaseActivity,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                val purchasesError = result as PurchasesError
                dialog?.dismiss()
                val string = view.resources.getString(R.string.subscription_purchase_fail_message)
                if (Build.VERSION.SDK_INT >= 28) {
                    // From API 28 the toast is posted through the activity's main executor; below
                    // that it is shown on the calling thread.
                    screen.mainExecutor.execute { Toast.makeText(screen, string, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(screen, string, Toast.LENGTH_LONG).show()
                }
                return Unit
            }
            else -> {
                val customerInfo = result as CustomerInfo
                // Unlike the failure path, this path requires the dialog to be non-null.
                dialog!!.dismiss()
                if (customerInfo.activeSubscriptions.isEmpty()) {
                    Toast.makeText(screen, view.resources.getString(R.string.subscription_inactive_message), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(screen, view.resources.getString(R.string.subscription_successful_purchase_message), Toast.LENGTH_SHORT).show()
                    FetchUtils.refreshUserData(screen)
                }
                // This runs whether or not a subscription is active, so observers of refreshEvents
                // are signalled even when the purchase left no active subscription.
                val refreshEvents = screen.viewModel.refreshEvents
                refreshEvents.value = Unit
                return Unit
            }
        }
    }
}
