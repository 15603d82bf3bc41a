package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationRouteType
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationSessionState

/**
 * A row of LocalNavigationSession: the route being navigated, where the driver is in it
 * (leg, step, upcoming stop) and the session's state. Notes and stops are stored as JSON text.
 */
data class LocalNavigationSession(
    val id: Int,
    val name: String?,
    val description: String?,
    val routeId: Int?,
    val travelTimeSeconds: Int?,
    val travelLengthMeters: Int?,
    val canNavigate: Boolean,
    val notes: List<LocalNavigationSessionNote>,
    val stopArrayString: String,
    val preview: String?,
    val compressedPreview: ByteArray?,
    val instructions: String?,
    val compressedInstructions: ByteArray?,
    val stops: List<LocalNavigationSessionStop>,
    val connectionsArrayString: String,
    val currentLegIndex: Int,
    val stepIndex: Int,
    val upcomingStop: LocalNavigationSessionStop?,
    val navigationRouteType: LocalNavigationRouteType,
    val sessionState: LocalNavigationSessionState,
    val hasRouteToFirstStop: Boolean,
    val uuid: String?,
    val navigationSessionId: String?,
    val navigationRouteCreationType: String?,
)
