/*
 * Navigation directions that open a folder's marker list, carrying the folder's numeric id and its
 * name. Equality and hash cover both fields, so two actions with the same id but different names
 * are distinct.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class FolderCustomMarkerAction(
    val folderId: Long,
    val folderName: String
) : NavDirections {
    override val actionId: Int = R.id.action_customMarkersFragment_to_folderCustomMarkerFragment

    /**
     * Combines the two field hashes with the factor 31, which stays consistent with equals
     * comparing both fields.
     */
    override fun hashCode(): Int {
        var result = folderId.hashCode()
        result = 31 * result + folderName.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderCustomMarkerAction) return false
        if (this.folderId != other.folderId) return false
        if (this.folderName != other.folderName) return false
        return true
    }

    override fun toString(): String {
        return "ActionCustomMarkersFragmentToFolderCustomMarkerFragment(folderId=$folderId, folderName=$folderName)"

    }

    /**
     * Rebuilt on each read, with the keys "folderId" (a long) and "folderName".
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("folderId", this.folderId)
            result.putString("folderName", this.folderName)
            return result
        }
}
