/*
 * Carries an email and a checkEmail flag to the global signup password action, stored in the
 * arguments Bundle as a string and a Boolean.
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

public class SignupPasswordAction(
  public val email: String,
  public val checkEmail: Boolean,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_signup_password_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("email", this.email)
      result.putBoolean("checkEmail", this.checkEmail)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as SignupPasswordAction

    if (email != other.email) return false
    if (checkEmail != other.checkEmail) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = email.hashCode()
    // A Boolean hashes to 1231 for true and 1237 for false, so for the same email the two flag
    // values always give hashes that differ by 6.
    result = 31 * result + checkEmail.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalSignupPasswordFragment(email=$email, checkEmail=$checkEmail)"
  }
}
