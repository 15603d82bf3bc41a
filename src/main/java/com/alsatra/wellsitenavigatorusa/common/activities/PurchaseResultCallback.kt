package com.alsatra.wellsitenavigatorusa.common.activities

import android.app.Dialog
import android.os.Build
import android.view.View
import androidx.activity.l_2
import androidx.lifecycle.U_2
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.google.firebase.b_2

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
                // The dialog is optional on failure, but the success branch below dereferences it
                // with !!, so it must be non-null there.
                dialog?.dismiss()
                val string = view.resources.getString(R.string.subscription_purchase_fail_message)
                if (Build.VERSION.SDK_INT >= 28) {
                    screen.mainExecutor.execute(l_2(screen, 1, string))
                }
                return Unit
            }
            else -> {
                val customerInfo = result as CustomerInfo
                dialog!!.dismiss()
                // Having no active subscriptions after a purchase is reported as inactive and
                // skips the user data refresh; the screen refresh event is sent in both cases.
                if (customerInfo.activeSubscriptions.isEmpty()) {
                    b_2.X(screen, view.resources.getString(R.string.subscription_inactive_message))
                } else {
                    b_2.X(screen, view.resources.getString(R.string.subscription_successful_purchase_message))
                    FetchUtils.fetchUserData()
                }
                val refreshEvents: U_2 = screen.viewModel.refreshEvents
                refreshEvents.i(Unit)
                return Unit
            }
        }
    }
}
