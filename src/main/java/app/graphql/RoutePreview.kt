/*
 * Preview geometry for a Route: a type plus coordinate positions; toString labels it Preview.
 */
package app.graphql

data class RoutePreview(
    val type: String,
    val coordinates: List<List<Double>>
) {
    override fun toString(): String = "Preview(type=$type, coordinates=$coordinates)"
}
