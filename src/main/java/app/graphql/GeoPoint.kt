package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

/**
 * Point geometry of a note.
 */
data class GeoPoint(
    val type: APIPointType,
    val coordinates: List<Double>
)
