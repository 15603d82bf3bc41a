/*
 * A Function1 that holds a marker's search and display context. When it receives a list of
 * locations, it calls MapFragment.onLocationsLoaded with all the held values and the list as the
 * last argument. It returns whatever that handler returns, each time it is invoked.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import app.databinding.MapBinding
import com.google.android.gms.maps.model.Marker
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import app.route.model.NavigationStopSourceType

/**
 * The thirteen values are passed on in declaration order. Several share a type, such as the two
 * Doubles and the three Strings, so a swapped pair would still compile. This order must match
 * onLocationsLoaded's parameters.
 */
internal class MarkerResultCallback(
    private val scope: MapBinding,
    private val latitude: Double,
    private val longitude: Double,
    private val markerType: MarkerType,
    private val poiMarker: Ref.ObjectRef<Marker>,
    private val prefixTitle: String,
    private val fragment: MapFragment,
    private val customMarkerSubtitle: String,
    private val customMarkerDescription: String,
    private val autoGeocode: Boolean,
    private val selectedSearchLocation: MyLocation,
    private val marker: CustomMarker,
    private val showWarningNavigatingOffRoad: NavigationStopSourceType
) : Function1<List<MyLocation>, Unit > {

    /**
     * poiMarker is a shared ObjectRef, so a marker the handler assigns to it is seen by other code
     * holding the same reference.
     */
    override fun invoke(locations: List<MyLocation>) = MapFragment.onLocationsLoaded(
        scope,
        latitude,
        longitude,
        markerType,
        poiMarker,
        prefixTitle,
        fragment,
        customMarkerSubtitle,
        customMarkerDescription,
        autoGeocode,
        selectedSearchLocation,
        marker,
        showWarningNavigatingOffRoad,
        locations
    )
}
