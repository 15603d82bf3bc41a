/*
 * Describes the navigation from the add-location tabs screen to the folder custom markers tab. The
 * action id picks the destination, and the arguments bundle carries the folder id, the folder name
 * and the record flag under fixed keys. Two instances are equal when all three values match, and
 * the hash combines them in that order with a multiplier of 31.
 */
package app.addstop

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

class ActionToFolderCustomMarkerAddStopTab(
    val folderName: String,
    val folderId: Long,
    val isRecord: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_addLocationTabsFragment_folderCustomMarkersTabFragment

    /**
     * A new Bundle is built on every read, so changing a returned bundle does not change this
     * object's fields. The receiving screen must read the keys folderId, folderName and isRecord.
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
        if (other !is ActionToFolderCustomMarkerAddStopTab) return false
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
        "ActionAddLocationTabsFragmentToFolderCustomMarkerAddStopTabFragment(folderId=$folderId, folderName=$folderName, isRecord=$isRecord)"
}
