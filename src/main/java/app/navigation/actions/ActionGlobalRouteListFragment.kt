/*
 * Navigation action into the route list that carries one Boolean argument.
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

/**
 * Action into the route list with one flag, written under "isEnabled".
 */
public class ActionGlobalRouteListFragment(
  public val isEnabled: Boolean,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_routeListFragment

  /**
   * A new Bundle is built on every read, and the destination reads the flag back under the same
   * key.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("isEnabled", this.isEnabled)
      return result
    }

  /**
   * Actions with the same flag are equal, and hashCode follows that flag.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalRouteListFragment) return false
    return isEnabled == other.isEnabled
  }

  public override fun hashCode(): Int = isEnabled.hashCode()

  public override fun toString(): String = "ActionGlobalRouteListFragment(isEnabled=$isEnabled)"
}
