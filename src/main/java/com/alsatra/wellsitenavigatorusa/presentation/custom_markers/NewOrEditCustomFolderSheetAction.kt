/*
 * Navigation directions that open the new-or-edit folder sheet, carrying an optional folder id and
 * name, an importing flag and an optional shared folder. Equality and hash cover all four fields.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import java.io.Serializable

class NewOrEditCustomFolderSheetAction(
    val folderId: String?,
    val name: String?,
    val importing: Boolean,
    val shareFolder: ShareCustomFolder?
) : NavDirections {
    override val actionId: Int = R.id.action_customMarkersFragment_to_newOrEditCustomFolderSheetModalFragment

    /**
     * Null fields contribute 0, in step with equals treating two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = folderId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + importing.hashCode()
        result = 31 * result + (shareFolder?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewOrEditCustomFolderSheetAction) return false
        if (this.folderId != other.folderId) return false
        if (this.name != other.name) return false
        if (this.importing != other.importing) return false
        if (this.shareFolder != other.shareFolder) return false
        return true
    }

    override fun toString(): String {
        return "ActionCustomMarkersFragmentToNewOrEditCustomFolderSheetModalFragment(folderId=" + folderId + ", name=" + name + ", importing=" + importing + ", shareFolder=" + shareFolder + ")"
    }

    /**
     * Each read builds a new Bundle, and a null folderId, name or shareFolder is stored as a null
     * value under its key.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("folderId", this.folderId)
            result.putString("name", this.name)
            result.putBoolean("importing", this.importing)
            // The branch is chosen by the class of ShareCustomFolder and not by the value, so
            // every read takes the same path. Parcelable wins when the class implements both, and
            // the nullable casts let a null shareFolder through.
            if (Parcelable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
                result.putParcelable("shareFolder", this.shareFolder as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
                result.putSerializable("shareFolder", this.shareFolder as Serializable?)
            } else {
                // Reached only if ShareCustomFolder implements neither interface, and in that case
                // every read of arguments throws.
                throw UnsupportedOperationException(ShareCustomFolder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
