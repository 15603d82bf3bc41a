package app.recording.prefill

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 *  in LaunchFor
 *  Contains two constructors: one for deserialization and one for construction.
 */
@Serializable(with = EditRecordingSerializer::class)
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
data class EditRecording (

    val recordedRouteId: Int?,

    val id: String?

) : LaunchFor {
     /**
      * Used by deserializer; [seen] holds one bit per field that was read,
      * and both fields must have been read.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, id: String?, recordedRouteId: Int?) : this(
        recordedRouteId = recordedRouteId.also {
            // 3 is the mask for both fields, so a missing one throws. For example, seen = 1 (only
            // recordedRouteId) fails.
            if (3 != (seen and 3)) {
                throwMissingFieldException(seen, 3, EditRecordingSerializer.descriptor)
            }
        },
        id = id
    )

    /**
     * At least one identifier must be non-null. This holds for both constructors, including after
     * deserialization.
     */
    init {
        if(recordedRouteId == null) {
            require(id != null) { "recordedRouteId or id must be provided" }
        }
    }

    companion object
}
