/*
 * Defines the route model and how serialized data is rebuilt into it. The serializer calls a
 * secondary constructor with a bitmask of the elements it read plus the raw values. That
 * constructor checks the required elements, casts the lists and fills in defaults, then delegates
 * to the primary constructor. The companion holds element serializers, built lazily and indexed by
 * element position, together with the mask check used during construction.
 */
package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.RerouteRejectionReason
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

/**
 * Serialized through RouteSerializer. Element indexes follow declaration order, from id at 0 to
 * downloadStatus at 16, and both the seen bits and the child serializer indexes rely on that
 * order.
 */
@Serializable(with = RouteSerializer::class)
data class Route(
    val id: Int?,
    val name: String? = null,
    val description: String? = null,
    val travelTimeSeconds: Int?,
    val travelLengthMeters: Int?,
    val canNavigate: Boolean,
    val instruction: String,
    val notes: List<RouteNote>,
    val preview: String?,
    val stops: List<RouteStop>,
    val stopArrayString: String,
    val connections: List<Pair<Coordinate, Coordinate>>,
    val hasRouteToFirstStop: Boolean,
    val uuid: String?,
    val reRouted: Boolean = false,
    val reason: RerouteRejectionReason = RerouteRejectionReason.UNKNOWN,

    val downloadStatus: RouteDownloadStatus

) {
    // Used by the serializer: fails on missing required fields; absent optional ones take their
    // defaults.
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen: Int, id: Int?, name: String?, description: String?, travelTimeSeconds: Int?,
        travelLengthMeters: Int?, canNavigate: Boolean, instruction: String?, notes: List<*>?,
        preview: String?, stops: List<*>?, stopArrayString: String?, connections: List<*>?,
        hasRouteToFirstStop: Boolean, uuid: String?, reRouted: Boolean,
        reason: RerouteRejectionReason?, downloadStatus: RouteDownloadStatus?
    ) : this(
        id = checkSeenFields(seen, id),
        name = if ((seen and 0x2) == 0) null else name,
        description = if ((seen and 0x4) == 0) null else description,
        travelTimeSeconds = travelTimeSeconds,
        travelLengthMeters = travelLengthMeters,
        canNavigate = canNavigate,
        instruction = instruction!!,
        notes = notes as List<RouteNote>,
        preview = preview,
        stops = stops as List<RouteStop>,
        stopArrayString = stopArrayString!!,
        connections = connections as List<Pair<Coordinate, Coordinate>>,
        hasRouteToFirstStop = hasRouteToFirstStop,
        uuid = uuid,
        reRouted = if ((seen and 0x4000) == 0) false else reRouted,
        reason = if ((seen and 0x8000) == 0) RerouteRejectionReason.UNKNOWN else reason!!,
        downloadStatus = downloadStatus!!
    )

    /**
     * Element serializers of the list and enum fields, at their element indexes, built on first
     * use.
     */
    companion object {
        // The array is sized to the 17 elements. PUBLICATION lets concurrent first accesses each
        // build a serializer, but only the first value stored is kept.
        val childSerializers: Array<Lazy<KSerializer<*>>> = Array(17) { index ->
            lazy<KSerializer<*>>(LazyThreadSafetyMode.PUBLICATION) {
                // Indexes 7, 9, 11, 15 and 16 are built here; every other index comes from
                // RouteSerializer's own table at the same position.
                when (index) {
                    7 -> serializer<List<RouteNote>>()
                    9 -> serializer<List<RouteStop>>()
                    11 -> serializer<List<Pair<Coordinate, Coordinate>>>()
                    15 -> serializer<RerouteRejectionReason>()
                    16 -> serializer<RouteDownloadStatus>()
                    else -> RouteSerializer.childSerializers()[index]
                }
            }
        }

        // 0x13ff9: every element except name, description, reRouted and reason is required.
        @OptIn(InternalSerializationApi::class)
        private fun checkSeenFields(seen: Int, id: Int?): Int? {
            // The test fails if any required bit is absent. For example, seen 0x13ffb (name read)
            // passes, but seen 0x03ff9 lacks bit 16 (downloadStatus) and throws.
            if (0x13ff9 != (seen and 0x13ff9)) {
                throwMissingFieldException(seen, 0x13ff9, RouteSerializer.descriptor)
            }
            // Returning id lets the check run as the first argument of the constructor delegation,
            // before the !! conversions of instruction, stopArrayString and downloadStatus can
            // fail.
            return id
        }
    }
}
