/*
 * Bundles a SharedPreferences instance with a BillingUseCase as read-only properties.
 */
package billing.prefs

import android.content.SharedPreferences
import app.billing.BillingUseCase

class BillingPrefs(
    val sharedPreferences: SharedPreferences,
    val billingUseCase: BillingUseCase
)
