/*
 * Describes the action from the map to the sheet for a new custom marker, passing its coordinates
 * as Floats and an optional name.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

class ActionMapFragmentToNewCustomMarkerSheetModalFragment(
    val latitude: Float,
    val longitude: Float,
    val name: String?
) : NavDirections {
  override val actionId: Int = R.id.action_mapFragment_to_newCustomMarkerSheetModalFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putFloat("latitude", this.latitude)
      result.putFloat("longitude", this.longitude)
      // name may be null; the key is still written and holds null.
      result.putString("name", this.name)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionMapFragmentToNewCustomMarkerSheetModalFragment) return false
    // compareTo gives Floats a total order, so NaN equals NaN and 0.0f differs from -0.0f, which
    // keeps equals consistent with the Float hashCode.
    if (latitude.compareTo(other.latitude) != 0) return false
    if (longitude.compareTo(other.longitude) != 0) return false
    if (name != other.name) return false
    return true
  }

  override fun hashCode(): Int {
    var result = latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    // A null name contributes 0.
    result = 31 * result + (name?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionMapFragmentToNewCustomMarkerSheetModalFragment(latitude=$latitude, longitude=$longitude, name=$name)"
  }
}
