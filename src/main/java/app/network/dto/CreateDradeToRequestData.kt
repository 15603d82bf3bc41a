package app.network.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.builtins.ListSerializer

/**
 * Uses the explicit serializer; items holds the recording's note and stop items (DradeToItem),
 * handled by the lazily built item serializer.
 */
@Serializable(with = CreateDradeToRequestDataSerializer::class)
data class CreateDradeToRequestData(
    val name: String,
    val description: String?,
    val isHazmat: Boolean,
    val items: List<Any>,
    val geoJson: APIGeoJsonData
) {
    /**
     * Array index matches the element index in the descriptor; null slots take a fixed serializer
     * directly.
     */
    companion object {
        // Element serializers that are built lazily; only "items" needs one.
        @JvmField
        val _lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DradeToItem.serializer()) },
            null
        )
    }
}
