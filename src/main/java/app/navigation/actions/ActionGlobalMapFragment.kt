/*
 * Carries one optional marker id to the action_global_mapFragment destination: a NavController
 * reads actionId and arguments to navigate, and equals and hashCode compare only markerId.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

public class ActionGlobalMapFragment(
  public val markerId: String?
) : NavDirections {
  public override val actionId: Int = R.id.action_global_mapFragment

  public override val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      // A new Bundle is built on every read, and a null markerId is still stored under its key as
      // null.
      val result = Bundle()
      result.putString("markerId", this.markerId)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalMapFragment) return false
    if (this.markerId != other.markerId) return false
    return true
  }

  public override fun hashCode(): Int = markerId?.hashCode() ?: 0

  public override fun toString(): String = "ActionGlobalMapFragment(markerId=${markerId})"
}
