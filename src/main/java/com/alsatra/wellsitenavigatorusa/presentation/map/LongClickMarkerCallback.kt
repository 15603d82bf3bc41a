package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors

/**
 * Answer of markerIsFavorite for a long press on the map while a marker is selected: for a
 * favorite, the pressed point is sent as a route track of that marker.
 */
class LongClickMarkerCallback(
    private val latitude: Double,
    private val longitude: Double,
    private val mapViewModel: MapViewModel
) : (Boolean, FavoriteColors?, String?, Any?) -> Unit {
    override fun invoke(isFavorite: Boolean, color: FavoriteColors?, layer: String?, favorite: Any?) {
        if (isFavorite) mapViewModel.routeTrackCallback(latitude, longitude)
    }
}
