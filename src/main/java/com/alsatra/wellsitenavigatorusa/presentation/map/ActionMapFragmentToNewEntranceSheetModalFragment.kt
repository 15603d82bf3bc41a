/*
 * Describes the action from the map to the sheet that adds an entrance, carrying a point as two
 * Floats and the required name of its marker.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class ActionMapFragmentToNewEntranceSheetModalFragment(
  val latitude: Float,
  val longitude: Float,
  val markerName: String
) : NavDirections {
  override val actionId: Int = R.id.action_mapFragment_to_newEntranceSheetModalFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Coordinates travel as Float, with roughly seven significant digits, so a value such as
      // 31.123456789 arrives as about 31.123457.
      result.putFloat("latitude", this.latitude)
      result.putFloat("longitude", this.longitude)
      result.putString("markerName", this.markerName)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionMapFragmentToNewEntranceSheetModalFragment) return false
    // Uses compareTo rather than == so that equality matches the Float hashCode used below.
    if (latitude.compareTo(other.latitude) != 0) return false
    if (longitude.compareTo(other.longitude) != 0) return false
    if (markerName != other.markerName) return false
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
