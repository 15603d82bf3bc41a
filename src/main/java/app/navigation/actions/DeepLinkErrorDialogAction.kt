/*
 * Describes a global action to the deep-link error dialog. It passes a non-null title and message
 * through a new Bundle on each read of arguments, and two instances are equal only when both
 * strings match.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class DeepLinkErrorDialogAction(val title: String, val message: String) : NavDirections {
    override val actionId: Int = R.id.action_global_deepLinkErrorDialogFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("message", this.message)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeepLinkErrorDialogAction) return false
        if (this.title != other.title) return false
        if (this.message != other.message) return false
        return true
    }

    /**
     * The hash is 31 × title's hash + message's hash, so swapping title and message normally gives
     * a different value.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalDeepLinkErrorDialogFragment(title=$title, message=$message)"
    }
}
