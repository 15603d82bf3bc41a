package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.Marker
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.presentation.map.entrances.EntrancesListCallbackEnum
import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.Ref

/**
 * Captures marker context so an entrance selection can be forwarded to
 * MapFragment.onEntranceSelected with the seven callback arguments.
 */
internal class MarkerAddCallback(
    private val markerType: MarkerType,
    private val fragment: MapFragment,
    private val prefixTitle: String,
    private val poiMarker: Ref.ObjectRef<Marker>
) : Function7<String, String, Double, Double, String, Int?, EntrancesListCallbackEnum,
            Unit> {
    /**
     * The captured fields come first, then the callback arguments in the same order they arrive.
     */
    override operator fun invoke(
        markerId: String,
        markerTitle: String,

        markerLatitude: Double,
        markerLongitude: Double,
        markerSubtitle: String,
        markerRotation: Int?,
        entrancesListOrderCallback: EntrancesListCallbackEnum
    ) =
        MapFragment.onEntranceSelected(
            markerType,
            fragment,
            prefixTitle,
            poiMarker,
            markerId,
            markerTitle,
            markerLatitude,
            markerLongitude,
            markerSubtitle,
            markerRotation,
            entrancesListOrderCallback
        )
}
