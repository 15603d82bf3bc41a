/*
 * Bundles two no-argument actions for the subscriptions settings fragment, chosen by caseIndex. A
 * value of 0 posts a fixed navigation action to the view model's navigationEvent. Any other value,
 * negative ones included, opens the account login page outside the app through an ACTION_VIEW
 * intent.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.content.Intent
import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections

class LoginNavigationAction(
    val fragment: SettingsManageSubscriptionsFragment,
    val caseIndex: Int
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // Navigate by action id
                val viewModel = fragment.viewModel
                viewModel.navigationEvent.value = ActionOnlyNavDirections(2131427504)
            }

            else -> {
                // Open the account login page
                val loginUrl = Uri.parse("https://account.portal.example/auth/login")
                fragment.startActivity(Intent(Intent.ACTION_VIEW, loginUrl))
            }
        }
    }
}
