package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.presentation.map.entrances.EntrancesListCallbackEnum
import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.Ref

/**
 * Captures marker context so an entrance selection is handled as MapFragment's entrance list
 * handles it, with the seven callback arguments.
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
        // As MapFragment's entrance list callback: markerSubtitle is the marker's id, markerRotation
        // the entrance's row.
        when (entrancesListOrderCallback) {
            EntrancesListCallbackEnum.GO_TO -> fragment.viewModel.routeToEntrance(
                prefixTitle, LatLng(markerLatitude, markerLongitude), markerSubtitle, markerTitle
            )
            EntrancesListCallbackEnum.DELETE -> fragment.viewModel.deleteEntrance(markerId, markerSubtitle, markerRotation ?: 0)
            EntrancesListCallbackEnum.ADD_ENTRANCE -> fragment.goToAddEntrance(markerSubtitle)
        }
}
