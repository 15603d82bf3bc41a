/*
 * Holds four nullable session prefill fields. All four must be present when deserialized, even
 * when their values are null.
 */
package app.recording.prefill

import app.route.model.NavigationStop as Stop
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = SessionPrefillDetailsSerializer::class)
data class SessionPrefillDetails(
    val name: String?,
    val description: String?,
    val stops: List<Stop>?,
    val isHazmat: Boolean?
) {
    // Used by the serializer: all four elements must have been read.
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, name: String?, description: String?, stops: List<Stop>?, isHazmat: Boolean?) : this(name, description, stops, isHazmat) {
        // Bits 1, 2, 4 and 8 mark name, description, stops and isHazmat. For seen = 7, 7 and 15 is
        // 7, so the missing isHazmat throws, after the primary constructor has already run.
        if (15 != (seen and 15)) {
            throwMissingFieldException(seen, 15, SessionPrefillDetailsSerializer.descriptor)
        }
    }

    companion object {
        /**
         * Only slot 2 holds a serializer, a list of Stop built on first use. Under PUBLICATION,
         * threads may compute it concurrently, but only one value is published.
         */
        val lazySerializers = arrayOf<Lazy<KSerializer<List<Stop>>>?>(null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Stop.serializer()) }, null)
    }
}
