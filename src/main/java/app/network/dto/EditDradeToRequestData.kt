/*
 * Request payload for an edit call: a required name and hazmat flag, an optional description, and
 * an optional list of nullable items. A hand-written serializer handles it and reads its
 * items-list serializer from the companion.
 */
package app.network.dto

import kotlin.LazyThreadSafetyMode
import kotlin.Lazy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable(with = EditDradeToRequestDataSerializer::class)
data class EditDradeToRequestData(
    val name: String,
    val description: String?,
    val items: List<DradeToItem?>?,
    val isHazmat: Boolean
) {
    /**
     * Array positions match the serializer's element indexes 0 to 3, so only slot 2 is filled.
     */
    companion object {

        /** Lazily created serializers by element index; only the items list needs one. */
        val elementSerializers: Array<Lazy<KSerializer<List<DradeToItem?>>>?> = arrayOf(
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(DradeToItem.serializer().nullable) },
            null
        )


    }

}
