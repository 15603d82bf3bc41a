/*
 * Holds four nullable prefill values, and keeps the stops list serializer in a lazily built slot
 * that PrefillDetailsSerializer reads.
 */
package app.recording.navigation

import app.route.model.NavigationStop
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = PrefillDetailsSerializer::class)
data class PrefillDetails(
    val name: String?,
    val description: String?,
    val stops: List<NavigationStop>?,
    val isHazmat: Boolean?
) {

    /**
     * Slots line up with element indices; only index 2, stops, needs a stored serializer, so the
     * other slots stay null.
     */
    companion object {
        // element serializers by index, created on first use
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<List<NavigationStop>>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NavigationStop.serializer()) },
            null
        )
    }
}
