/*
 * Holds a point geometry: its point type and coordinate numbers.
 */
package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

data class Geometry2(
    val type: APIPointType,
    val coordinates: List<Double>,
)
