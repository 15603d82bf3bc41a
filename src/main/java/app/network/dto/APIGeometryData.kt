/*
 * Geometry of a feature, serialized as a list of coordinate positions plus a type string.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.network.data.api.APIGeometryData")
public data class APIGeometryData(
    public val coordinates: List<List<Double>>,
    public val type: String,
) {
    /**
     * Takes an ArrayList of positions and sets type to "LineString"; each inner list is one
     * position.
     */
    public constructor(coordinates: ArrayList<List<Double>>) : this(coordinates, "LineString")

    public companion object
}
