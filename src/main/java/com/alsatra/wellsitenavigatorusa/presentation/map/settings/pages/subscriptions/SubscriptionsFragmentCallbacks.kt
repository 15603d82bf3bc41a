/*
 * Gathers a SettingsManageSubscriptionsFragment's single-argument callbacks into one class:
 * caseIndex picks the behavior, and the argument is cast to the type that case expects. The cases
 * send a user type code, start a RevenueCat purchase, run two kinds of navigation, toggle the
 * loading dialog and redirect to login. Any index above 5 or below 0 shows the subscription list.
 * Cases 0 and 4 share activityViewModel.isSyncing: a code is sent only while it is false, and
 * hiding the loading dialog resets it. A purchase hands its outcome to PurchaseResultHandler.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import timber.log.Timber
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.navigation.Navigation as AppGlobals
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.purchaseWith
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription
import helpers.FragmentHelper
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment as NavigationHelpers

class SubscriptionsFragmentCallbacks(
    val fragment: SettingsManageSubscriptionsFragment,
    val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {
                // UserTypeCode callback
                val typeCode = arg as String?
                if (!fragment.activityViewModel.isSyncing) {
                    val viewModel = fragment.viewModel
                    // typeCode!! throws on a null argument. Further codes are dropped until case 4
                    // hides the loading dialog and clears isSyncing.
                    viewModel.sendUserTypeCode(typeCode!!)
                    fragment.activityViewModel.isSyncing = true
                }
            }

            1 -> {
                // Purchase callback
                val pkg = arg as Package
                val viewModel = fragment.viewModel
                // A null set counts as empty, which leads to a plain purchase with no replacement.
                val purchasedSubs = viewModel.purchasedSubscriptionProductIds ?: emptySet()

                val fracCode = pkg.product.id
                var oldProductId: String? = null

                if (purchasedSubs.isNotEmpty()) {
                    // A subscription is replaced only by one of the same kind, split on the frac
                    // prefix. Buying a prefixed product while owning one prefixed and one other
                    // subscription picks the prefixed one, and buying an unprefixed product picks
                    // the other; find takes the first match in set order, or null.
                    if (fracCode.startsWith("com.wellsitenavigator.android.frac", false)) {
                        oldProductId = purchasedSubs.find {
                            it.orEmpty().startsWith("com.wellsitenavigator.android.frac", false)
                        }
                    } else {
                        oldProductId = purchasedSubs.find {
                            // Null entries count as empty strings, so one can match here, but find
                            // then returns null and no replacement is made.
                            !it.orEmpty().startsWith("com.wellsitenavigator.android.frac", false)
                        }
                    }
                }

                // With an owned product of the same kind, the purchase is set up as a replacement
                // of that product in CHARGE_FULL_PRICE mode instead of a separate new
                // subscription.
                val purchaseParams = if (oldProductId != null) {
                    AnalyticsTracker.trackCreatingPurchaseParamsWithSubId(pkg, oldProductId)
                    PurchaseParams.Builder(fragment.requireActivity(), pkg)
                        .oldProductId(oldProductId)
                        .googleReplacementMode(GoogleReplacementMode.CHARGE_FULL_PRICE)
                        .build()
                } else {
                    AnalyticsTracker.trackCreatingPurchaseParams(pkg)
                    PurchaseParams.Builder(fragment.requireActivity(), pkg).build()
                }

                AnalyticsTracker.trackPurchaseParamsCreated(purchaseParams)

                // Handler 1 is purchaseWith's onError and handler 0 its onSuccess, matching the
                // argument casts in PurchaseResultHandler.
                Purchases.sharedInstance.purchaseWith(
                    purchaseParams,
                    PurchaseResultHandler(fragment, 1),
                    PurchaseResultHandler(fragment, 0)
                )
            }

            2 -> {
                // Full screen navigation
                val directions = arg as NavDirections?
                val activity = fragment.activity
                // A detached fragment or null directions skip navigation without any log.
                if (activity != null && directions != null) {
                    try {
                        // Resolves the controller of the activity's main nav host, not the
                        // fragment's nearest one.
                        AppGlobals.findNavController(activity, com.alsatra.wellsitenavigatorusa.R.id.nav_main_host_fragment).navigate(directions)
                    } catch (e: Exception) {
                        // Navigation failures, such as an action the current destination does not
                        // know, are logged and swallowed.
                        Timber.tag("SettingsManageSubscriptionsFragment.navigateFullScreen").e(e
                        )
                    }
                }
            }

            3 -> {
                // Normal navigation
                val directions = arg as NavDirections?
                if (directions != null) {
                    try {
                        // The lookup of the fragment's own controller throws when none exists, and
                        // the catch covers that as well.
                        NavigationHelpers.findNavController(fragment).navigate(directions)
                    } catch (e: Exception) {
                        Timber.tag("SettingsManageSubscriptionsFragment.navigate").e(e
                        )
                    }
                }
            }

            4 -> {
                // Loading dialog callback
                val showDialog = arg as Boolean
                if (showDialog) {
                    fragment.dialog = FragmentHelper.showLoadingDialog(fragment)
                } else {
                    fragment.dialog?.dismiss()
                    fragment.activityViewModel.isSyncing = false
                }
            }

            5 -> {
                // Login navigation
                val shouldSignOut = arg as Boolean
                if (shouldSignOut) {
                    val loginUrl = Uri.parse("https://account.portal.example/auth/login")
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, loginUrl))
                    // After the login page opens, this screen is popped; a false argument does
                    // nothing.
                    NavigationHelpers.findNavController(fragment).popBackStack()
                }
            }

            else -> {
                // Subscriptions list callback
                val packages = arg as List<MySubscription>?
                if (packages.isNullOrEmpty() && !fragment.popupShown) {
                    val context = fragment.context
                    AlertDialog.Builder(context)
                        .setMessage(2132083857)
                        .setNegativeButton(
                            2132083527,
                            ManageSubscriptionsDialogClickListener(fragment)
                        )
                        .setCancelable(false)
                        .setOnDismissListener(ManageSubscriptionsDismissListener(fragment))
                        .create()
                        .show()

                    // Set after showing, so the empty-list dialog appears at most once while
                    // popupShown stays true.
                    fragment.popupShown = true
                }
                // The list is submitted even when null or empty, which clears the adapter.
                fragment.adapter.submitList(packages)
            }
        }
    }
}
