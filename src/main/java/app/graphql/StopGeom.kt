/*
 * Point geometry for a Stop; toString prints it under the label Geom.
 */
package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

data class StopGeom(
    val type: APIPointType,
    val coordinates: List<Double>
) {
    override fun toString(): String = "Geom(type=$type, coordinates=$coordinates)"
}
