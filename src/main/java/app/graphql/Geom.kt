/*
 * Point geometry: a point type plus a flat coordinate list.
 */
package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

data class Geom(
    val type: APIPointType,
    val coordinates: List<Double>
)
