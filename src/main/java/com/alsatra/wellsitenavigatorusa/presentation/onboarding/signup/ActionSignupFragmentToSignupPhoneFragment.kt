/*
 * Describes the navigation action from the signup screen to the phone step, carrying five nullable
 * strings about the user. The arguments getter builds a fresh Bundle on each read, keyed by the
 * property names. equals, hashCode and toString cover the same five values, so two instances with
 * equal fields compare equal and hash alike.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

public class ActionSignupFragmentToSignupPhoneFragment(
  @JvmField
  public val email: String?,
  @JvmField
  public val firstName: String?,
  @JvmField
  public val lastName: String?,
  @JvmField
  public val googleId: String?,
  @JvmField
  public val socialToken: String?
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_signupFragment_to_signupPhoneFragment

  /**
   * Every key is written even when its value is null, so the receiving screen sees all five keys,
   * some possibly holding null.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("email", this.email)
      result.putString("firstName", this.firstName)
      result.putString("lastName", this.lastName)
      result.putString("googleId", this.googleId)
      result.putString("socialToken", this.socialToken)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionSignupFragmentToSignupPhoneFragment) return false
    if (this.email != other.email) return false
    if (this.firstName != other.firstName) return false
    if (this.lastName != other.lastName) return false
    if (this.googleId != other.googleId) return false
    if (this.socialToken != other.socialToken) return false
    return true
  }

  /**
   * Uses the usual multiplier of 31 per field, and a null field adds 0. For example, all five
   * fields null gives 0 at every step, so the hash is 0.
   */
  public override fun hashCode(): Int {
    var result = email?.hashCode() ?: 0
    result = 31 * result + (firstName?.hashCode() ?: 0)
    result = 31 * result + (lastName?.hashCode() ?: 0)
    result = 31 * result + (googleId?.hashCode() ?: 0)
    result = 31 * result + (socialToken?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = "ActionSignupFragmentToSignupPhoneFragment(email=${this.email}, firstName=${this.firstName}, lastName=${this.lastName}, googleId=${this.googleId}, socialToken=${this.socialToken})"
}
