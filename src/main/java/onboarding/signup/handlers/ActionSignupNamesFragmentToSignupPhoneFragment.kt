/*
 * Navigation to the phone page whose argument bundle always holds five keys, email, firstName,
 * lastName, googleId and socialToken, each set to null, with no values supplied by the caller.
 */
package onboarding.signup.handlers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class ActionSignupNamesFragmentToSignupPhoneFragment : NavDirections {


    override val actionId: Int get() {
        return R.id.action_signupNamesFragment_to_signupPhoneFragment
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("email", null)
        result.putString("firstName", null)
        result.putString("lastName", null)
        result.putString("googleId", null)
        result.putString("socialToken", null)
        return result
    }

    /**
     * The class holds no state, so any two instances compare equal, and hashCode returns the
     * constant 0 to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSignupNamesFragmentToSignupPhoneFragment)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        return result
        }

    /**
     * The text lists the same five null arguments that the bundle carries.
     */
    override fun toString(): String {
        return "ActionSignupNamesFragmentToSignupPhoneFragment(email=null, firstName=null, lastName=null, googleId=null, socialToken=null)"
    }
}
