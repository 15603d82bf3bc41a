/*
 * Carries a favorite folder and a custom marker folder, either of which may be null, as the
 * arguments of the chat-to-folder-attach navigation action. Each read of arguments builds a new
 * Bundle. Each folder goes under its own key, "folder" or "customFolder", as a Parcelable or a
 * Serializable depending on what its declared class implements. Equality and hash code take both
 * fields into account.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import java.io.Serializable

class ActionChatFragmentToChatFolderAttachFragment(
    val folder: FavoriteFolderData?,
    val customFolder: CustomMarkerFolderData?
) : NavDirections {
    override val actionId: Int = R.id.actionChatFragmentToChatFolderAttach

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FavoriteFolderData::class.java)) {
                // The nullable cast lets a null folder through, so the key is still written, with
                // a null value, and is present for the receiver.
                result.putParcelable("folder", this.folder as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(FavoriteFolderData::class.java)) {
                    throw UnsupportedOperationException(
                        FavoriteFolderData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("folder", this.folder as Serializable?)
            }
            // The second field is checked on its own class, so the two keys can use different
            // storage kinds, and a failure here happens only after "folder" has been written.
            if (Parcelable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java)) {
                result.putParcelable("customFolder", this.customFolder as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java)) {
                    throw UnsupportedOperationException(
                        CustomMarkerFolderData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("customFolder", this.customFolder as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionChatFragmentToChatFolderAttachFragment) return false
        if (folder != other.folder) return false
        if (customFolder != other.customFolder) return false
        return true
    }

    override fun hashCode(): Int {
        var result = folder?.hashCode() ?: 0
        // Standard 31-multiplier combination in which a null field counts as 0. For example, with
        // folder null and a customFolder hash of 5, the result is 31*0+5 = 5.
        result = 31 * result + (customFolder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionChatFragmentToChatFolderAttachFragment(folder=$folder, customFolder=$customFolder)"
    }
}
