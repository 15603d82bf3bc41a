/*
 * Builds navigation directions for the global map action, passing an optional markerId under the
 * key "markerId".
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

public class MarkerMapAction(
  public val markerId: String?,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_map_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // When markerId is null, the key is still stored and holds null.
      result.putString("markerId", this.markerId)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as MarkerMapAction

    if (markerId != other.markerId) return false

    return true
  }

  public override fun hashCode(): Int {
    // A null markerId hashes to 0, so all actions without a marker are equal and share one hash.
    var result = markerId?.hashCode() ?: 0
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalMapFragment(markerId=$markerId)"
  }
}
