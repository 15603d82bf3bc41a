/*
 * Reads the password page's navigation arguments from a Bundle. Both arguments are required:
 * fromBundle throws IllegalArgumentException when either key is absent or when email is null.
 */
package onboarding.signup.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignupPasswordFragmentArgs(val email: String, val checkEmail: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignupPasswordFragmentArgs {
            // The class loader is set first so that the bundle unparcels its contents with this
            // class's loader.
            bundle.classLoader = SignupPasswordFragmentArgs::class.java.classLoader
            val email: String?
            if (bundle.containsKey("email")) {
                email = bundle.getString("email")
                requireNotNull(email) { "Argument \"email\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }

            val checkEmail: Boolean
            if (bundle.containsKey("checkEmail")) {
                // getBoolean runs only after the key is confirmed to exist, so its default of
                // false never replaces a missing value.
                checkEmail = bundle.getBoolean("checkEmail")
            } else {
                throw IllegalArgumentException("Required argument \"checkEmail\" is missing and does not have an android:defaultValue")
            }

            return SignupPasswordFragmentArgs(email, checkEmail)
        }
    }
}
