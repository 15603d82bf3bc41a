package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.compose.animation.e_2
import androidx.compose.runtime.Composer

import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.CacheStats

import app.route.model.NavigationStopSourceType
import app.settings.compose.SettingsComposables

import routestate.RouteStateWrapper

// Shared body of two lambdas: kind 0 builds a map item, any other kind shows the settings screen
class MapComposeLambda(
    @JvmField val markerTypeOrItems: Any?,
    @JvmField val fragmentOrOnClick: Any?,
    @JvmField val locationOrTitle: Any?,
    @JvmField val customMarkerOrOnBack: Any?,
    @JvmField val stopTypeOrSettings: Any?,
    @JvmField val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each constructor field is cast to the type the chosen branch needs, so a field holding the
     * wrong type throws a ClassCastException when invoked.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val latLng = p1 as LatLng?
                val s1 = p2 as String?
                val s2 = p3 as String?
                val s3 = p4 as String?
                val item = customMarkerOrOnBack as CustomMarker?
                val userStatus = stopTypeOrSettings as NavigationStopSourceType?
                return MapFragment.buildMapItem(
                    markerTypeOrItems as MarkerType?,
                    fragmentOrOnClick as MapFragment?,
                    locationOrTitle as MyLocation?,
                    item,
                    userStatus,
                    latLng,
                    s1,
                    s2,
                    s3
                )
            }

            else -> {
                // These casts only check the argument types; the values themselves are not used.
                p1 as e_2
                p2 as RouteStateWrapper
                val composer = p3 as Composer?
                p4 as Int
                // Settings are drawn with no value in the third slot and a zero final argument.
                val onBack = customMarkerOrOnBack as Function0<*>?
                val settings = stopTypeOrSettings as CacheStats?
                SettingsComposables.settingsScreen(
                    markerTypeOrItems as List<*>?,
                    fragmentOrOnClick as Function0<*>?,
                    null,
                    locationOrTitle as String?,
                    onBack,
                    settings,
                    composer,
                    0
                )
                // The settings branch draws UI and returns nothing useful, unlike the map item
                // branch.
                return Unit
            }
        }
    }
}
