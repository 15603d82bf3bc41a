/*
 * Describes the navigation from the add-location tabs screen to the folder favorites tab. The
 * action id picks the destination, and a bundle carries the folder id, the folder name and the
 * record flag under fixed keys. Equality and hashing use all three values.
 */
package app.addstop

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

class ActionToFolderFavoritesAddStopTab(
    val folderName: String,
    val folderId: Long,
    val isRecord: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_addLocationTabsFragment_folderFavoritesTabFragment

    /**
     * Each read returns a fresh Bundle. The key strings must match what the destination reads, the
     * same keys used for the custom markers action.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("folderId", this.folderId)
            result.putString("folderName", this.folderName)
            result.putBoolean("isRecord", this.isRecord)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToFolderFavoritesAddStopTab) return false
        if (folderId != other.folderId) return false
        if (folderName != other.folderName) return false
        return isRecord == other.isRecord
    }

    override fun hashCode(): Int {
        var result = folderId.hashCode()
        result = result * 31 + folderName.hashCode()
        result = result * 31 + isRecord.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionAddLocationTabsFragmentToFolderFavoritesAddStopTabFragment(folderId=$folderId, folderName=$folderName, isRecord=$isRecord)"
}
