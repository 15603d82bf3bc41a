package app.recording.navigation

import kotlinx.serialization.Serializable

/** The route recorder destination of the maps host graph, with the details to prefill. */
@Serializable(with = DradeToSerializer::class)
data class DradeTo(
    val prefillDetails: PrefillDetails? = null
) {
    // Used by the serializer; an absent element keeps the default.
    constructor(seen1: Int, prefillDetails: PrefillDetails?) : this(if (seen1 and 1 == 0) null else prefillDetails)
}
