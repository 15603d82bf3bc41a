/*
 * Packs the arguments for opening the favorite sheet from the map. markerId and markerName are
 * required, while markerNickname, previousColor and previousFolders may be null. Each read of
 * arguments builds a new Bundle and checks the classes of FavoriteColors and then SelectedFolders
 * at run time to pick Parcelable or Serializable storage. Equality and hashing cover all five
 * fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable

class MapToFavoriteSheetAction(
    val markerId: String,
    val markerName: String,
    val markerNickname: String?,
    val previousColor: FavoriteColors?,
    val previousFolders: SelectedFolders?
) : NavDirections {
    override val actionId: Int = R.id.action_map_fragment_to_new_or_edit_favorite_sheet_modal_map_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("markerId", this.markerId)
            result.putString("markerName", this.markerName)
            result.putString("markerNickname", this.markerNickname)
            // FavoriteColors is checked first, so if it fails both tests the exception is thrown
            // before previousFolders is written. An enum is accepted through the Serializable
            // branch, because every Kotlin enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
                result.putParcelable("previousColor", this.previousColor as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
                result.putSerializable("previousColor", this.previousColor as Serializable?)
            } else {
                throw UnsupportedOperationException(FavoriteColors::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The same test is applied to SelectedFolders. A null previousFolders is stored as
            // null under its key in either branch.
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
        if (other !is MapToFavoriteSheetAction) return false
        if (this.markerId != other.markerId) return false
        if (this.markerName != other.markerName) return false
        if (this.markerNickname != other.markerNickname) return false
        if (this.previousColor != other.previousColor) return false
        if (this.previousFolders != other.previousFolders) return false
        return true
    }

    /**
     * Each null optional field adds 0. With all three optional fields null, the result is (31 ×
     * markerId's hash + markerName's hash) × 31³.
     */
    override fun hashCode(): Int {
        var result = markerId.hashCode()
        result = 31 * result + markerName.hashCode()
        result = 31 * result + (markerNickname?.hashCode() ?: 0)
        result = 31 * result + (previousColor?.hashCode() ?: 0)
        result = 31 * result + (previousFolders?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed label is not the class name, so log output shows this action label rather than
     * MapToFavoriteSheetAction.
     */
    override fun toString(): String {
        return "ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId=$markerId, markerName=$markerName, markerNickname=$markerNickname, previousColor=$previousColor, previousFolders=$previousFolders)"
    }
}
