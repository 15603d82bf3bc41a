/*
 * Wraps the createRoute result as the mutation's response data, printed under the name Data.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation


data class CreateRouteData(
    val createRoute: CreateRoute
) : Mutation.Data {
    override fun toString(): String = "Data(createRoute=$createRoute)"
}
