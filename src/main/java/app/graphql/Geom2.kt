/*
 * Typed point geometry for a stop, with its coordinates as a list of doubles.
 */
package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

data class Geom2(
    val type: APIPointType,
    val coordinates: List<Double>
) {
    override fun toString(): String = "Geom(type=$type, coordinates=$coordinates)"
}
