/*
 * Response data for the delete mutation; deleteRouteById is nullable, so a reply without it still
 * parses.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation


data class DeleteRouteData(
    val deleteRouteById: DeleteRouteById?
) : Mutation.Data {
    override fun toString(): String = "Data(deleteRouteById=$deleteRouteById)"
}
