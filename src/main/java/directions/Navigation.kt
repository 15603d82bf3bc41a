package directions

import androidx.navigation.NavDirections
import app.navigation.actions.ActionGlobalTabsFragment3
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData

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

    /**
     * Opens the tabs screen on the tab named by [doNavigation] with what a deep link shares; a
     * third-party share is one that carries [partlyLinkData].
     */
    fun tabsAction(
        markerId: String?,
        doNavigation: String?,
        layerId: String? = null,
        selectedGates: String? = null,
        favoriteLink: ShareFavorite? = null,
        shareFolder: ShareFolder? = null,
        favorites: ShareFavorites? = null,
        customMarkers: ShareCustomMarkers? = null,
        customFolder: ShareCustomFolder? = null,
        routeLink: RouteLink? = null,
        customData: NavigationCustomData? = null,
        partlyLinkData: ThirdPartlyLinkData? = null
    ): NavDirections =
        ActionGlobalTabsFragment3(
            loadBundle = true,
            markerId = markerId,
            layerId = layerId,
            entrancesList = selectedGates,
            customMarkerName = null,
            customMarkerLatitude = null,
            customMarkerLongitude = null,
            goToTab = doNavigation,
            shareFavorite = favoriteLink,
            shareFolder = shareFolder,
            shareFavorites = favorites,
            shareManyCustomMarkers = customMarkers,
            routeStops = routeLink,
            shareDrawings = customData,
            shareCustomFolder = customFolder,
            shareCustomRoute = null,
            shareRecordRouteId = -1,
            isSharedRecordRoute = false,
            isThirdPartyShare = partlyLinkData != null,
            thirdPartyLinkData = partlyLinkData
        )
}
