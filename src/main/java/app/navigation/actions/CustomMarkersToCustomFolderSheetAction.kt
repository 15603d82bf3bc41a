/*
 * Supplies the navigation action from the custom-markers screen to a folder sheet. It returns a
 * fixed action id and writes folderId, name, importing and shareFolder into a new Bundle each time
 * arguments is read. Equality and hashing use the same four fields, and the storage branch for
 * shareFolder is chosen by testing ShareCustomFolder's class at run time.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import java.io.Serializable

class CustomMarkersToCustomFolderSheetAction(
    val folderId: String?,
    val name: String?,
    val importing: Boolean,
    val shareFolder: ShareCustomFolder?
) : NavDirections {
    override val actionId: Int =
        R.id.action_custom_markers_fragment_to_new_or_edit_custom_folder_sheet_modal_fragment

    /**
     * Each read builds a fresh Bundle, so edits to one returned Bundle never reach a later read. A
     * null folderId, name or shareFolder is stored as null under its key.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("folderId", this.folderId)
            result.putString("name", this.name)
            result.putBoolean("importing", this.importing)
            if (Parcelable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
                result.putParcelable("shareFolder", this.shareFolder as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
                result.putSerializable("shareFolder", this.shareFolder as Serializable?)
            } else {
                // This is reached only if ShareCustomFolder is neither Parcelable nor
                // Serializable, and then it is reached on every read of arguments.
                throw UnsupportedOperationException(ShareCustomFolder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomMarkersToCustomFolderSheetAction) return false
        if (this.folderId != other.folderId) return false
        if (this.name != other.name) return false
        if (this.importing != other.importing) return false
        if (this.shareFolder != other.shareFolder) return false
        return true
    }

    /**
     * Nulls add 0. Example: with null folderId and name, importing false and null shareFolder, the
     * steps give 0, 0, 1237 (the hash of false) and then 31 × 1237 = 38347.
     */
    override fun hashCode(): Int {
        var result = folderId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + importing.hashCode()
        result = 31 * result + (shareFolder?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(folderId=$folderId, name=$name, importing=$importing, shareFolder=$shareFolder)"
    }
}
