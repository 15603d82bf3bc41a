/*
 * A stop within CreateRoute, with its location given as a Geom2 point.
 */
package app.graphql

data class StopDetail(
    val order: Int,
    val name: String,
    val id: Int,
    val geom: Geom2
) {
    override fun toString(): String = "Stop(order=$order, name=$name, id=$id, geom=$geom)"
}
