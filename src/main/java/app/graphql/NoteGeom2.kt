/*
 * Same shape as Geom2 but used for note locations, and printed under the name Geom1.
 */
package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

data class NoteGeom2(
    val type: APIPointType,
    val coordinates: List<Double>
) {
    override fun toString(): String = "Geom1(type=$type, coordinates=$coordinates)"
}
