/*
 * Builds navigation directions for the global settings change states action, passing an array of
 * previous state strings under the key "previousStates".
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

public class SettingsChangeStatesAction(
  public val previousStates: Array<String>,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_settings_change_states_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putStringArray("previousStates", this.previousStates)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as SettingsChangeStatesAction

    if (previousStates != other.previousStates) return false

    return true
  }

  public override fun hashCode(): Int {
    // Hashes the array's elements in order, so arrays with the same strings in the same order give
    // the same hash.
    var result = previousStates.contentHashCode()
    return result
  }

  public override fun toString(): String {
    // contentToString prints the elements, turning ["a", "b"] into [a, b] instead of the array's
    // type and identity.
    return "ActionGlobalSettingsChangeStatesFragment(previousStates=${previousStates.contentToString()})"
  }
}
