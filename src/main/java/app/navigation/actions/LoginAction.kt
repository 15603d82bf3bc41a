/*
 * Builds navigation directions for the global login action, carrying an optional ssoCode string
 * under the key "ssoCode".
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

public class LoginAction(
  public val ssoCode: String?,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_login_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // A null ssoCode is still written, so the Bundle holds the key with a null value.
      result.putString("ssoCode", this.ssoCode)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as LoginAction

    if (ssoCode != other.ssoCode) return false

    return true
  }

  public override fun hashCode(): Int {
    // A null code hashes to 0, which matches equals, since equals treats two null codes as equal.
    var result = ssoCode?.hashCode() ?: 0
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalLoginFragment(ssoCode=$ssoCode)"
  }
}
