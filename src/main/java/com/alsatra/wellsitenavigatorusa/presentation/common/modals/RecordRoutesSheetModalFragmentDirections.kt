/*
 * Produces the navigation actions used when leaving the route-recording sheet. The companion's
 * factory methods each return NavDirections: one is the nested data class, which puts a
 * navigationOnGoing flag into a Bundle, and the others are action classes imported from
 * app.navigation.actions.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import app.navigation.actions.ActionGlobalMapFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt
import app.navigation.actions.MapToEntranceSheetAction
import app.navigation.actions.MapToFavoriteSheetAction
import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders

/**
 * The private constructor leaves the companion's factory methods as the only way to use this
 * class.
 */
class RecordRoutesSheetModalFragmentDirections private constructor() {
  data class ActionRecordRoutesModalFragmentToCustomNavigationFragment(
    val navigationOnGoing: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_record_routes_modal_fragment_to_CustomNavigationFragment

    /**
     * A new Bundle is built on each read, so it always holds the current flag; the destination
     * must read it under the same "navigationOnGoing" key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("navigationOnGoing", this.navigationOnGoing)
        return result
      }
  }

  companion object {
    fun actionGlobalMapFragment(markerId: String? = null): NavDirections =
        ActionGlobalMapFragment(markerId)

    /**
     * Unlike the entrance action below, markerName may be null here.
     */
    fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
      latitude: Float,
      longitude: Float,
      markerName: String?,
    ): NavDirections =
        ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(latitude, longitude, markerName)

    fun actionMapFragmentToNewEntranceSheetModalFragment(
      latitude: Float,
      longitude: Float,
      markerName: String,
    ): NavDirections = MapToEntranceSheetAction(latitude, longitude, markerName)

    fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      description: String?,
      colors: FavoriteColors?,
      folders: SelectedFolders?,
    ): NavDirections = MapToFavoriteSheetAction(markerId, markerName, description, colors, folders)

    /**
     * The default of false matches the data class default, so omitting the argument gives the same
     * flag.
     */
    fun actionRecordRoutesModalFragmentToCustomNavigationFragment(navigationOnGoing: Boolean =
        false): NavDirections =
        ActionRecordRoutesModalFragmentToCustomNavigationFragment(navigationOnGoing)
  }
}
