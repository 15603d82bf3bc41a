package com.alsatra.wellsitenavigatorusa.presentation.map


import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation

import app.route.model.NavigationStopSourceType

// Shared body of two lambdas: kind 0 builds a map item; the other kind, the settings screen, is
// written at its call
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
                // The settings screen's home case is written at its call, in settings.ui's
                // SettingsNavGraph.
                return Unit
            }
        }
    }
}
