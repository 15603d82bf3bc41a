/*
 * Builds navigation directions for the global reset new password modal action, passing a non-null
 * sessionToken string under the key "sessionToken".
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

public class ResetPasswordAction(
  public val sessionToken: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_reset_new_password_modal_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("sessionToken", this.sessionToken)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ResetPasswordAction

    // Two actions are equal exactly when their token strings match, and hashCode below uses only
    // that string's hash to stay consistent.
    if (sessionToken != other.sessionToken) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = sessionToken.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalResetNewPasswordModalFragment(sessionToken=$sessionToken)"
  }
}
