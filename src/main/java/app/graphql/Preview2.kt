/*
 * Preview geometry whose coordinates hold one list of doubles per point.
 */
package app.graphql

data class Preview2(
    val type: String,
    val coordinates: List<List<Double>>
) {
    override fun toString(): String = "Preview(type=$type, coordinates=$coordinates)"
}
