/*
 * Navigation directions to the edit-custom-marker sheet: actionId names the navigation action, and
 * arguments builds a new Bundle on every read, holding the single customMarkerId string.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers

import android.os.Bundle

import androidx.navigation.NavDirections

import com.alsatra.wellsitenavigatorusa.R

data class ActionFolderCustomMarkerFragmentToEditCustomMarkerSheetModalFragment(
  val customMarkerId: String
) : NavDirections {
  override val actionId: Int get() = R.id.action_folderCustomMarkerFragment_to_editCustomMarkerSheetModalFragment

  override val arguments: Bundle get() {
    val result = Bundle()
    result.putString("customMarkerId", this.customMarkerId)
    return result
  }
}
