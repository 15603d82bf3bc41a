/*
 * Serializable GeoJSON feature that wraps one geometry; APIGeoJsonData collects these into a
 * collection.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.network.data.api.APIFeatureData")
public data class APIFeatureData(
    public val type: String,
    public val geometry: APIGeometryData,
) {
    /**
     * Sets type to "Feature", so callers pass only the geometry.
     */
    public constructor(geometry: APIGeometryData) : this("Feature", geometry)

    public companion object
}
