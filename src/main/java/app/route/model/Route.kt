package app.route.model

import com.alsatra.wellsitenavigatorusa.domain_model.route.RerouteRejectionReason
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote
import kotlinx.serialization.Serializable

/**
 * Serializable route. Fields without defaults (id, travel time and length, uuid) must be present
 * in encoded input even when null; name, description, reRouted, reason fall back to null, false
 * and UNKNOWN when absent.
 */
@Serializable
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
    val connections: List<Int>,
    val hasRouteToFirstStop: Boolean,
    val uuid: String?,
    val reRouted: Boolean = false,
    val reason: RerouteRejectionReason = RerouteRejectionReason.UNKNOWN,

    val downloadStatus: RouteDownloadStatus

)
