/*
 * Bundles the arguments for going from the favorites screen to a folder sheet. It returns a fixed
 * action id and writes folderId, name, importing and shareFolder into a new Bundle on every read
 * of arguments. Equality and hashing cover the same four fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import java.io.Serializable

class FavoritesToFolderSheetAction(
    val folderId: String?,
    val name: String?,
    val importing: Boolean,
    val shareFolder: ShareFolder?
) : NavDirections {
    override val actionId: Int =
        R.id.action_favorites_fragment_to_new_or_edit_folder_sheet_modal_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("folderId", this.folderId)
            result.putString("name", this.name)
            result.putBoolean("importing", this.importing)
            // ShareFolder's class is tested at run time with Parcelable checked first, so a type
            // that implements both interfaces is stored as Parcelable. A null shareFolder passes
            // either cast and is stored as null.
            if (Parcelable::class.java.isAssignableFrom(ShareFolder::class.java)) {
                result.putParcelable("shareFolder", this.shareFolder as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ShareFolder::class.java)) {
                result.putSerializable("shareFolder", this.shareFolder as Serializable?)
            } else {
                throw UnsupportedOperationException(ShareFolder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoritesToFolderSheetAction) return false
        if (this.folderId != other.folderId) return false
        if (this.name != other.name) return false
        if (this.importing != other.importing) return false
        if (this.shareFolder != other.shareFolder) return false
        return true
    }

    /**
     * Example: folderId "a" (hash 97), a null name, importing true and a null shareFolder give 97,
     * then 3007, then 93217 + 1231 = 94448, then 2927888.
     */
    override fun hashCode(): Int {
        var result = folderId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + importing.hashCode()
        result = 31 * result + (shareFolder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionFavoritesFragmentToNewOrEditFolderSheetModalFragment(folderId=$folderId, name=$name, importing=$importing, shareFolder=$shareFolder)"
    }
}
