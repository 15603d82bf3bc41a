/*
 * Rebuilds the signup phone screen's arguments from a Bundle. All five keys are required to be
 * present, though any of their values may be null. fromBundle checks them one at a time and stops
 * at the first one missing.
 */
package onboarding.signup.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignupPhoneFragmentArgs(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val googleId: String?,
    val socialToken: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignupPhoneFragmentArgs {
            // Checks the bundle and whether it holds the "email" argument
            if (bundle.apply { classLoader = SignupPhoneFragmentArgs::class.java.classLoader }.containsKey("email")) {
                val string = bundle.getString("email")
                if (bundle.containsKey("firstName")) {
                    val string2 = bundle.getString("firstName")
                    if (bundle.containsKey("lastName")) {
                        val string3 = bundle.getString("lastName")
                        if (bundle.containsKey("googleId")) {
                            val string4 = bundle.getString("googleId")
                            if (bundle.containsKey("socialToken")) {
                                val string5 = bundle.getString("socialToken")
                                // The argument order matches the field order: email, firstName,
                                // lastName, googleId, socialToken.
                                return SignupPhoneFragmentArgs(string, string2, string3, string4, string5)
                            } else {
                                throw IllegalArgumentException("Required argument \"socialToken\" is missing and does not have an android:defaultValue")
                            }
                        } else {
                            throw IllegalArgumentException("Required argument \"googleId\" is missing and does not have an android:defaultValue")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
