/*
 * Route preview: a type string and a list of coordinate positions.
 */
package app.graphql

data class Preview(
    val type: kotlin.String,
    val coordinates: List<List<Double>>
)
