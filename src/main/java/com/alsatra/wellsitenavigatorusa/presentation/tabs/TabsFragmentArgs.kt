package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.os.Bundle
import androidx.navigation.NavArgs
import args.TabsFragmentArgsParser
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData

/**
 * Navigation arguments for the tabs screen; most fields are nullable and hold the link or share
 * payload to open.
 */
data class TabsFragmentArgs(
    val loadBundle: Boolean,
    val markerId: String?,
    val layerId: String?,
    val entrancesList: String?,
    val customMarkerName: String?,
    val customMarkerLatitude: String?,
    val customMarkerLongitude: String?,
    val goToTab: String?,
    val shareFavorite: ShareFavorite?,
    val shareFolder: ShareFolder?,
    val shareFavorites: ShareFavorites?,
    val shareManyCustomMarkers: ShareCustomMarkers?,
    val routeStops: RouteLink?,
    val shareDrawings: NavigationCustomData?,
    val shareCustomFolder: ShareCustomFolder?,
    val shareCustomRoute: NavigationCustomData?,
    val shareRecordRouteId: Int,
    val isSharedRecordRoute: Boolean,
    val isThirdPartyShare: Boolean,
    val thirdPartyLinkData: ThirdPartlyLinkData?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TabsFragmentArgs = TabsFragmentArgsParser.parse(bundle)
    }
}
