/*
 * Query data root that holds the routes page; toString labels it Data.
 */
package app.graphql

import com.apollographql.apollo.api.Query

data class RoutesData(
    val routes: RouteConnection
) : Query.Data {
    override fun toString(): String = "Data(routes=$routes)"
}
