/*
 * Data for a recording session whose id is pinned to 1 by the init check. A secondary constructor
 * takes a bit mask of seen fields, which lets RecordingSessionSerializer build an instance from
 * decoded values that may be missing. The companion supplies lazily created serializers for the
 * enum and list properties, each at its property position.
 */
package app.dradeto.serialization

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@Serializable(with = RecordingSessionSerializer::class)
data class RecordingSession(
    // Only one recording session may exist, so the id is fixed at 1
    val id: Int = 1,
    val name: String,
    val description: String,
    val isHazmat: Boolean,
    val recordingStatus: DradeToStatus,
    val polyline: String,
    val stops: List<DradeToStop>,
    val notes: List<DradeToNote>,
    val createdAt: Long,
    val updatedAt: Long
) {
    /**
     * Runs on every construction, including copy and the serializer's mask constructor, so any id
     * other than 1 throws IllegalArgumentException.
     */
    init {
        require(id == 1) { "There can be only one recording session" }
    }

    // Used by the serializer: fails on missing required fields and falls back to id 1 when id is absent
    constructor(
        seen: Int,
        id: Int,
        name: String?,
        description: String?,
        isHazmat: Boolean,
        recordingStatus: DradeToStatus?,
        polyline: String?,
        stops: List<DradeToStop>?,
        notes: List<DradeToNote>?,
        createdAt: Long,
        updatedAt: Long
    ) : this(
        id = checkSeenFields(seen, id),
        name = name!!,
        description = description!!,
        isHazmat = isHazmat,
        recordingStatus = recordingStatus!!,
        polyline = polyline!!,
        stops = stops!!,
        notes = notes!!,
        createdAt = createdAt,
        updatedAt = updatedAt
    )

    companion object {
        // There is one slot per property in declaration order, and only slots 4, 6 and 7 are
        // filled. PUBLICATION mode lets concurrent first reads each build a serializer but
        // publishes just one.
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<DradeToStatus>() },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<DradeToStop>>() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<DradeToNote>>() },
            null, null
        )

        @OptIn(InternalSerializationApi::class)
        private fun checkSeenFields(seen: Int, id: Int): Int {
            // 0x3fe (1022) covers bits 1 to 9, which is every property except id. Example: seen
            // 0x3fe passes and, since bit 0 is clear, returns 1, while seen 0x3fc lacks name and
            // so throws a missing-field exception. Because id is the first argument in the
            // delegating call, this check runs before the !! casts, so they only see fields the
            // decoder set.
            if (1022 != (seen and 0x3fe)) {
                throwMissingFieldException(seen, 1022, RecordingSessionSerializer.descriptor)
            }
            return if ((seen and 1) == 0) 1 else id
        }
    }
}
