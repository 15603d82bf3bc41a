/*
 * Same fields as StopDetail, but its geometry uses the Geom type instead of Geom2.
 */
package app.graphql

data class StopSummary(
    val id: Int,
    val order: Int,
    val name: String,
    val geom: Geom
) {
    override fun toString(): String = "Stop(id=$id, order=$order, name=$name, geom=$geom)"
}
