/*
 * Describes the action from the map to the sheet that creates or edits a favorite, carrying the
 * marker's id and name plus an optional nickname, color and folders. The arguments getter writes
 * the three strings directly. For FavoriteColors and SelectedFolders, it decides by type whether
 * each goes in as Parcelable or Serializable. Null optional values are stored as null under their
 * keys rather than left out, so the destination always finds all five keys.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable

class ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
    val markerId: String,
    val markerName: String,
    val markerNickname: String?,
    val previousColor: FavoriteColors?,
    val previousFolders: SelectedFolders?
) : NavDirections {
    override val actionId: Int = R.id.action_mapFragment_to_newOrEditFavoriteSheetModalMapFragment
    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            result.putString("markerId", this.markerId)
            result.putString("markerName", this.markerName)
            result.putString("markerNickname", this.markerNickname)
            // The branch depends only on the FavoriteColors class, so a null previousColor still
            // goes through it, and casting null to a nullable type yields null.
            if (Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
                result.putParcelable("previousColor", this.previousColor as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
                result.putSerializable("previousColor", this.previousColor as Serializable?)
            } else {
                // Thrown on every read of arguments if FavoriteColors implements neither
                // interface, before the folders are written.
                throw UnsupportedOperationException(FavoriteColors::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // SelectedFolders is handled the same way, independently of the branch taken for the
            // color.
            if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                result.putParcelable("previousFolders", this.previousFolders as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                result.putSerializable("previousFolders", this.previousFolders as Serializable?)
            } else {
                throw UnsupportedOperationException(SelectedFolders::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment) return false
        if (markerId != other.markerId) return false
        if (markerName != other.markerName) return false
        if (markerNickname != other.markerNickname) return false
        // Relies on equals of FavoriteColors and SelectedFolders; two nulls compare equal.
        if (previousColor != other.previousColor) return false
        if (previousFolders != other.previousFolders) return false
        return true
    }

    override fun hashCode(): Int {
        var result = markerId.hashCode()
        result = 31 * result + markerName.hashCode()
        // An empty nickname also hashes to 0, just like null, while equals still tells the two
        // apart.
        result = 31 * result + (markerNickname?.hashCode() ?: 0)
        result = 31 * result + (previousColor?.hashCode() ?: 0)
        result = 31 * result + (previousFolders?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId=$markerId, markerName=$markerName, markerNickname=$markerNickname, previousColor=$previousColor, previousFolders=$previousFolders)"
    }
}
