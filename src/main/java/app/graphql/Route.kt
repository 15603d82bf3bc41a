package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RoutesStatus

/**
 * One route from the Route query; stops and notes lists may be null.
 */
data class Route(
    val canNavigate: kotlin.Boolean?,
    val name: kotlin.String,
    val description: kotlin.String?,
    val travelTimeSeconds: kotlin.Int,
    val travelLengthMeters: kotlin.Int,
    val stops: List<Stop>?,
    val status: RoutesStatus,
    val preview: RoutePreview?,
    val notes: List<NoteRecord>?,
    val id: kotlin.Int
)
