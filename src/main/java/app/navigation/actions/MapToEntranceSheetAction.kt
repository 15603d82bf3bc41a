/*
 * Describes the action from the map to the new-entrance sheet. It writes latitude and longitude as
 * floats and markerName as a string into a new Bundle on each read, and equality covers all three
 * fields.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class MapToEntranceSheetAction(
    val latitude: Float,
    val longitude: Float,
    val markerName: String
) : NavDirections {
    override val actionId: Int = R.id.action_map_fragment_to_new_entrance_sheet_modal_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The coordinates are stored as Float values. Whatever reads them must use the float
            // getter, because a Bundle lookup of another type under these keys returns the default
            // value.
            result.putFloat("latitude", this.latitude)
            result.putFloat("longitude", this.longitude)
            result.putString("markerName", this.markerName)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapToEntranceSheetAction) return false
        // compareTo is used instead of ==, so NaN matches NaN and 0.0f differs from -0.0f. This
        // keeps equals consistent with Float.hashCode in hashCode below.
        if (this.latitude.compareTo(other.latitude) != 0) return false
        if (this.longitude.compareTo(other.longitude) != 0) return false
        if (this.markerName != other.markerName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + markerName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMapFragmentToNewEntranceSheetModalFragment(latitude=$latitude, longitude=$longitude, markerName=$markerName)"
    }
}
