/*
 * Describes the action from the map to the map settings sheet, carrying the current layer id and
 * whether each of the two kinds of nearby markers is shown. Each read of arguments builds a fresh
 * Bundle, and equality and hashing cover all three values.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class ActionMapFragmentToMapSettingsSheetModalFragment(
        val layerId: String,
        val showingNearbyMarkers: Boolean,
        val showingNearbyCustomMarkers: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_mapFragment_to_mapSettingsSheetModalFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The string keys are the names the destination reads its arguments by, so they must
            // match on both sides.
            result.putString("layerId", this.layerId)
            result.putBoolean("showingNearbyMarkers", this.showingNearbyMarkers)
            result.putBoolean("showingNearbyCustomMarkers", this.showingNearbyCustomMarkers)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMapFragmentToMapSettingsSheetModalFragment) return false
        if (layerId != other.layerId) return false
        if (showingNearbyMarkers != other.showingNearbyMarkers) return false
        if (showingNearbyCustomMarkers != other.showingNearbyCustomMarkers) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using the multiplier 31; a Boolean
        // hashes to 1231 when true and 1237 when false.
        var result = layerId.hashCode()
        result = 31 * result + showingNearbyMarkers.hashCode()
        result = 31 * result + showingNearbyCustomMarkers.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMapFragmentToMapSettingsSheetModalFragment(layerId=$layerId, showingNearbyMarkers=$showingNearbyMarkers, showingNearbyCustomMarkers=$showingNearbyCustomMarkers)"
    }
}
