/*
 * Carries the session token the new-password screen needs and rebuilds it from a navigation
 * Bundle.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password.new_modal

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetNewPasswordModalFragmentArgs(
    val sessionToken: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetNewPasswordModalFragmentArgs {
            // Sets the bundle's class loader to this app's before any key is read.
            bundle.setClassLoader(ResetNewPasswordModalFragmentArgs::class.java.classLoader)
            // A missing key and a null value both end in IllegalArgumentException. Reading the
            // fragment's args.value then throws instead of yielding a token.
            return if (bundle.containsKey("sessionToken")) {
                val sessionToken = bundle.getString("sessionToken")
                if (sessionToken != null) {
                    ResetNewPasswordModalFragmentArgs(sessionToken)
                } else {
                    throw IllegalArgumentException("Argument \"sessionToken\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionToken\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
