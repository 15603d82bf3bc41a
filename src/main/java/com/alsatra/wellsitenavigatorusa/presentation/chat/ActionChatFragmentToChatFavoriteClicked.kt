/*
 * Carries one favorite marker as the argument of the navigation action with id
 * actionChatFragmentToChatFavoriteClicked. Each read of arguments builds a new Bundle and stores
 * the marker under the key "marker". It is stored as a Parcelable when FavoriteNormalData
 * implements Parcelable, and as a Serializable otherwise. Equality, hash code and text form depend
 * only on the marker.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import java.io.Serializable

class ActionChatFragmentToChatFavoriteClicked(
    val marker: FavoriteNormalData
) : NavDirections {
    override val actionId: Int = R.id.actionChatFragmentToChatFavoriteClicked
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The test checks the declared class, not the runtime object, so every instance takes
            // the same branch, and Parcelable wins when the class implements both.
            if (Parcelable::class.java.isAssignableFrom(FavoriteNormalData::class.java)) {
                result.putParcelable("marker", this.marker as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(FavoriteNormalData::class.java)) {
                    throw UnsupportedOperationException(
                        FavoriteNormalData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("marker", this.marker as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionChatFragmentToChatFavoriteClicked) return false
        if (marker != other.marker) return false
        return true
    }

    override fun hashCode(): Int {
        var result = marker.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionChatFragmentToChatFavoriteClicked(marker=$marker)"
    }
}
