/*
 * Sends an optional edit id and a start-recording flag to the
 * action_global_to_recordNavigationFragment destination, in a Bundle built afresh on each read of
 * arguments.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

public class ActionGlobalToRecordNavigationFragment(
  public val idEdit: String?,
  public val startRecording: Boolean
) : NavDirections {
  public override val actionId: Int = R.id.action_global_to_recordNavigationFragment

  public override val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      val result = Bundle()
      result.putString("idEdit", this.idEdit)
      result.putBoolean("startRecording", this.startRecording)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalToRecordNavigationFragment) return false
    if (this.idEdit != other.idEdit) return false
    if (this.startRecording != other.startRecording) return false
    return true
  }

  public override fun hashCode(): Int {
    // A null idEdit hashes to 0. For example, idEdit null with startRecording true gives 31 * 0 +
    // 1231 = 1231, since true hashes to 1231 and false to 1237.
    var result = this.idEdit?.hashCode() ?: 0
    result = 31 * result + this.startRecording.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionGlobalToRecordNavigationFragment(idEdit=${idEdit}, startRecording=${startRecording})"
}
