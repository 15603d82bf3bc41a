/*
 * Top-level GeoJSON object: a feature collection that serializes as a type string and a list of
 * features.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.network.data.api.APIGeoJsonData")
public data class APIGeoJsonData(
    public val type: String,
    public val features: List<APIFeatureData>,
) {
    /**
     * Sets type to "FeatureCollection"; an empty feature list is accepted as it is.
     */
    public constructor(features: List<APIFeatureData>) : this("FeatureCollection", features)

    public companion object
}
