/*
 * Describes the navigation action from the signup screen to the login screen. It has no fields, so
 * every instance is equal, hashes to 0 and always carries an ssoCode argument set to null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

public class ActionSignupFragmentToLoginFragment : NavDirections {
  public override val actionId: Int
    get() = R.id.action_signupFragment_to_loginFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The key is written with a null value rather than left out, so the login destination finds
      // ssoCode present but null.
      result.putString("ssoCode", null)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionSignupFragmentToLoginFragment) return false
    return true
  }

  public override fun hashCode(): Int = 0

  public override fun toString(): String = "ActionSignupFragmentToLoginFragment(ssoCode=null)"
}
