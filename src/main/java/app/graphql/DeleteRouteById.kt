/*
 * Carries the id of one route that a delete request names.
 */
package app.graphql

data class DeleteRouteById(
    val id: Int
)
