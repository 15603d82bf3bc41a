package directions

import androidx.navigation.NavDirections
import app.navigation.actions.ActionGlobalTabsFragment3

/**
 * The main graph's global actions (navigation_main) that the activity and the deep links start
 * from; each opens the tabs screen (wellsiteScreen) with the arguments it reads.
 */
object Navigation {

    /** Opens the tabs screen on the tab named by [source] ("SEARCH" for the search tab). */
    fun actionGlobalSearch(source: String): NavDirections =
        ActionGlobalTabsFragment3(
            loadBundle = false,
            markerId = null,
            layerId = null,
            entrancesList = null,
            customMarkerName = null,
            customMarkerLatitude = null,
            customMarkerLongitude = null,
            goToTab = source,
            shareFavorite = null,
            shareFolder = null,
            shareFavorites = null,
            shareManyCustomMarkers = null,
            routeStops = null,
            shareDrawings = null,
            shareCustomFolder = null,
            shareCustomRoute = null,
            shareRecordRouteId = -1,
            isSharedRecordRoute = false,
            isThirdPartyShare = false,
            thirdPartyLinkData = null
        )
}
