/*
 * Navigation action into the manage layers screen that carries whether to download the wells
 * layer.
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

/**
 * Action into the manage layers screen; the flag goes under "downloadWellsLayer", the key that
 * SettingsManageLayersFragmentArgs reads.
 */
public class ManageLayersAction(
  public val downloadWellsLayer: Boolean,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_settingsManageLayersFragment

  /**
   * A new Bundle is built on every read; the key must stay "downloadWellsLayer" for the
   * destination's args to find it.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("downloadWellsLayer", this.downloadWellsLayer)
      return result
    }

  /**
   * Actions with the same flag are equal, and hashCode follows that flag.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ManageLayersAction) return false
    return downloadWellsLayer == other.downloadWellsLayer
  }

  public override fun hashCode(): Int = downloadWellsLayer.hashCode()

  public override fun toString(): String = "ActionGlobalSettingsManageLayersFragment(downloadWellsLayer=$downloadWellsLayer)"
}
