/*
 * A single click listener serves many buttons, choosing its behaviour from the integer actionId
 * fixed at construction. Most branches pass flags or values to the owning activity's viewModel,
 * such as a mail intent or a navigation target. Others act on the activity directly by dismissing
 * its dialogs. One restores purchases behind a blocking progress dialog, and one starts the in-app
 * review flow.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.google.android.play.core.review.ReviewManagerFactory
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ChooseYourPlanSheetModalFragment
import l1.a_2

/**
 * The activity supplies the viewModel, dialogs and inflater used below. Values of actionId outside
 * 0 to 10 reach the else branch.
 */
class PaywallClickListener(
    val activity: BaseActivity,
    val actionId: Int
) : View.OnClickListener {
    
    override fun onClick(vi: View) {
        when (actionId) {
            0 -> { activity.viewModel.folderList.i(true) }
            1 -> { activity.viewModel.tileDownloadProgress.i(true) }
            2 -> {
                // Opens a mail client with the support address, subject and body prefilled
                val model = activity.viewModel
                val context = model.context
                val address = context.applicationContext.getString(2132083314)
                val subject = context.applicationContext.getString(2132083627)
                val body = context.applicationContext.getString(2132083626)
                val uri = Uri.parse("mailto:" + address + "?subject=" + subject + "&body=" + body)
                val intent = Intent("android.intent.action.SENDTO", uri)
                model.emailIntent.i(intent)
                // Branches 2, 3 and 4 each end by passing false to showOfflineDialog.
                activity.viewModel.showOfflineDialog.i(false)
            }
            3 -> {
                activity.dismissDialogs()
                val model = activity.viewModel
                // Only navigate to the plan picker if it is not already on screen
                if (!ChooseYourPlanSheetModalFragment.isBeingShown()) {
                    val directions = a_2(2131427420)
                    model.navigationEvent.i(directions)
                }
                activity.viewModel.showOfflineDialog.i(false)
            }
            4 -> { activity.viewModel.showOfflineDialog.i(false) }
            // installingDialog is nullable, so this click does nothing when no installing dialog
            // exists.
            5 -> { activity.installingDialog?.dismiss() }
            6 -> {
                val model = activity.viewModel
                Log.d("BillingClient", "onAlreadySubscribedContinueClicked()")
                model.showAlreadySubscribedDialog.i(false)
                // Non-cancelable progress dialog shown while purchases are restored
                val progressView = activity.layoutInflater.inflate(2131624251, null)
                // -1 is MATCH_PARENT, so the inflated view fills the dialog in both directions.
                val params = LinearLayout.LayoutParams(-1, -1)
                val dialog = Dialog(activity)
                // Feature 1 is FEATURE_NO_TITLE. Window features must be requested before content
                // is added, which is why this comes before addContentView.
                dialog.window?.requestFeature(1)
                // A ColorDrawable of 0 is fully transparent, so only the inflated view is visible.
                dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                dialog.addContentView(progressView, params)
                // The user cannot dismiss this dialog. Both restore callbacks dismiss it, so it
                // closes whether restoring fails or succeeds.
                dialog.setCancelable(false)
                dialog.show()
                Purchases.sharedInstance.restorePurchasesWith(
                    onError = { dialog.dismiss() },
                    onSuccess = { dialog.dismiss() }
                )
            }
            7 -> {
                val model = activity.viewModel
                Log.d("BillingClient", "onAlreadySubscribedPreviousClicked()")
                model.showAlreadySubscribedDialog.i(false)
                model.continueToPaywall()
            }
            8 -> {
                activity.noSpaceDialog?.dismiss()
                // The activity itself serves as the context when applicationContext is null.
                val manager = activity.applicationContext ?: activity
                val reviewManager = ReviewManagerFactory.create(manager)
                val request = reviewManager.requestReviewFlow()

                // The review request completes asynchronously. The flow is launched only on
                // success, and a failed request is ignored.
                request.addOnCompleteListener {
                    if (it.isSuccessful) {
                        val reviewInfo = it.result
                        reviewManager.launchReviewFlow(activity, reviewInfo)
                    }
                }
            }
            9 -> {
                activity.viewModel.folderList.i(false)
            }
            10 -> {
                val model = activity.viewModel
                // This branch clears tileDownloadProgress, while branch 2 clears
                // showOfflineDialog. It also uses a different subject resource and adds no body to
                // the mailto URI.
                model.tileDownloadProgress.i(false)
                val context = model.context
                val address = context.applicationContext.getString(2132083314)
                val subject = context.applicationContext.getString(2132083315)
                val uri = Uri.parse("mailto:" + address + "?subject=" + subject)
                val intent = Intent("android.intent.action.SENDTO", uri)
                model.emailIntent.i(intent)
            }
            else -> {
                // Any unmatched actionId only passes false to tileDownloadProgress.
                activity.viewModel.tileDownloadProgress.i(false)
            }
        }
    }

}
