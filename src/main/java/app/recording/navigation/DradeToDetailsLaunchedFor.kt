package app.recording.navigation

import kotlinx.serialization.Serializable

/** Which recording the recording details screen shows. */
@Serializable
sealed interface DradeToDetailsLaunchedFor

/** A recorded route of the route list, by its recorded route id. */
@Serializable(with = EditWithRecordedIdSerializer::class)
data class EditWithRecordedId(
    val recordedRouteId: Int
) : DradeToDetailsLaunchedFor {
    // Used by the serializer, which has always read the single element.
    constructor(seen1: Int, recordedRouteId: Int) : this(recordedRouteId)
}

/** The current recording session, not saved yet. */
@Serializable
data object NoRecordingId : DradeToDetailsLaunchedFor

/** The recording details destination of the maps host graph. */
typealias RecordingDetailsRoute = DradeToDetails
