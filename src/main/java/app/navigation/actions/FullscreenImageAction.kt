/*
 * Wraps one media URL as navigation directions for the global fullscreen image action, and the
 * destination finds it under the Bundle key "mediaUrl".
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

public class FullscreenImageAction(
  public val mediaUrl: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_fullscreen_image_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("mediaUrl", this.mediaUrl)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as FullscreenImageAction

    if (mediaUrl != other.mediaUrl) return false

    return true
  }

  public override fun hashCode(): Int {
    // With a single field, the hash is just the URL string's hash, so two actions with equal URLs
    // hash alike, as equals requires.
    var result = mediaUrl.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalFullscreenImageFragment(mediaUrl=$mediaUrl)"
  }
}
