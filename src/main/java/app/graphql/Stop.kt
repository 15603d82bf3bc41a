/*
 * Ordered stop on a Route, with its point geometry.
 */
package app.graphql

data class Stop(
    val order: kotlin.Int,
    val name: kotlin.String,
    val id: kotlin.Int,
    val geom: StopGeom
)
