/*
 * Wraps a page of routes as query response data for Apollo.
 */
package app.graphql

import com.apollographql.apollo.api.Query


data class RoutesData2(
    val routes: RoutesResult
) : Query.Data {
    override fun toString(): String = "Data(routes=$routes)"
}
