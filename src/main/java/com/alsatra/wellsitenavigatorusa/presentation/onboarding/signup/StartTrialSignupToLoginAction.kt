/*
 * Navigation directions from start-trial signup to the login screen, carrying an ssoCode argument.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class StartTrialSignupToLoginAction(
) : NavDirections {
  /**
   * This is always null, so all instances are equal, each hashes to 0, and the bundle maps ssoCode
   * to null.
   */
  private val ssoCode: String?
      get() = null
  override val actionId: Int
    get() = R.id.action_StartTrialSignupFragment_to_LoginFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("ssoCode", this.ssoCode)
      return result
    }

  override fun hashCode(): Int {
    return ssoCode?.hashCode() ?: 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StartTrialSignupToLoginAction) return false
    if (this.ssoCode != other.ssoCode) return false
    return true
  }

  override fun toString(): String = "ActionStartTrialSignupToLoginFragment(ssoCode=${ssoCode})"
}
