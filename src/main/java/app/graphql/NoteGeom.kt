/*
 * Point geometry for a Note; toString prints it under the label Geom1 instead of NoteGeom.
 */
package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

data class NoteGeom(
    val type: APIPointType,
    val coordinates: List<Double>
) {
    override fun toString(): String = "Geom1(type=$type, coordinates=$coordinates)"
}
