/*
 * Holds a typed preview shape as a list of coordinate lists.
 */
package app.graphql

data class Preview3(
    val type: String,
    val coordinates: List<List<Double>>
)
