/*
 * Rebuilds the typed navigation arguments of the tabs screen from a Bundle. fromBundle reads each
 * field under its own key with its own fallback and returns one immutable data class value.
 * Callers can compare, copy or destructure that value instead of reading bundle keys one by one.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData

/**
 * fromBundle fills these properties by position, so reordering them here also needs the same
 * change in that constructor call. Most are String? or Boolean, so a mismatch would still compile.
 * Several keys differ from the property names: layerId feeds markerLayerId, entrancesList feeds
 * markerEntrancesList, customMarkerLatitude and customMarkerLongitude feed customMarkerLat and
 * customMarkerLng, and isSharedRecordRoute feeds isRecordedRoute.
 */
data class TabsFragmentArgs(
    val loadBundle: Boolean,
    val markerId: String?,
    val markerLayerId: String?,
    val markerEntrancesList: String?,
    val customMarkerName: String?,
    val customMarkerLat: String?,
    val customMarkerLng: String?,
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
    val isRecordedRoute: Boolean,
    val isThirdPartyShare: Boolean,
    val thirdPartyLinkData: ThirdPartlyLinkData?
) : NavArgs {
    /**
     * When a key is absent, the three flags come out false, shareRecordRouteId comes out -1, and
     * every string and Parcelable comes out null, so callers must treat -1 as no recorded route.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TabsFragmentArgs {
            // The class loader is set before any read so the Parcelable extras below can be
            // unmarshalled into the app's own classes.
            bundle.classLoader = TabsFragmentArgs::class.java.classLoader
            // Keys are the argument names of wellsiteScreen in navigation_main; absent ones read
            // as the graph's defaults.
            return TabsFragmentArgs(
                bundle.getBoolean("loadBundle", false),
                bundle.getString("markerId"),
                bundle.getString("layerId"),
                bundle.getString("entrancesList"),
                bundle.getString("customMarkerName"),
                bundle.getString("customMarkerLatitude"),
                bundle.getString("customMarkerLongitude"),
                bundle.getString("goToTab"),
                BundleCompat.getParcelable(bundle, "shareFavorite", ShareFavorite::class.java),
                BundleCompat.getParcelable(bundle, "shareFolder", ShareFolder::class.java),
                BundleCompat.getParcelable(bundle, "shareFavorites", ShareFavorites::class.java),
                BundleCompat.getParcelable(bundle, "shareManyCustomMarkers", ShareCustomMarkers::class.java),
                BundleCompat.getParcelable(bundle, "routeStops", RouteLink::class.java),
                BundleCompat.getParcelable(bundle, "shareDrawings", NavigationCustomData::class.java),
                BundleCompat.getParcelable(bundle, "shareCustomFolder", ShareCustomFolder::class.java),
                BundleCompat.getParcelable(bundle, "shareCustomRoute", NavigationCustomData::class.java),
                bundle.getInt("shareRecordRouteId", -1),
                bundle.getBoolean("isSharedRecordRoute", false),
                bundle.getBoolean("isThirdPartyShare", false),
                BundleCompat.getParcelable(bundle, "thirdPartyLinkData", ThirdPartlyLinkData::class.java)
            )
        }
    }
}
