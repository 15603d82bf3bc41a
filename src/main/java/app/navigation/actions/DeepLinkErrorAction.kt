/*
 * Carries a title and message to the global deep link error dialog action. A NavController reads
 * actionId and arguments when it navigates, and equals, hashCode and toString compare and print
 * the two strings.
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

public class DeepLinkErrorAction(
  public val title: String,
  public val message: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_deep_link_error_dialog_fragment

  public override val arguments: Bundle
    get() {
      // A new Bundle is built on every read, so changes made to one returned Bundle never reach
      // later reads.
      val result = Bundle()
      result.putString("title", this.title)
      result.putString("message", this.message)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as DeepLinkErrorAction

    if (title != other.title) return false
    if (message != other.message) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + message.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalDeepLinkErrorDialogFragment(title=$title, message=$message)"
  }
}
