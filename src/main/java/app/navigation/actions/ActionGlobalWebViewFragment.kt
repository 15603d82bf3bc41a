/*
 * Carries a single non-null url to the action_global_webViewFragment destination: arguments wraps
 * it in a new Bundle under the key url, and equals and hashCode use only that string.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

public class ActionGlobalWebViewFragment(
  public val url: String
) : NavDirections {
  public override val actionId: Int = R.id.action_global_webViewFragment

  public override val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalWebViewFragment) return false
    if (this.url != other.url) return false
    return true
  }

  /**
   * url cannot be null, so it hashes directly with no 0 fallback.
   */
  public override fun hashCode(): Int = url.hashCode()

  public override fun toString(): String = "ActionGlobalWebViewFragment(url=${url})"
}
