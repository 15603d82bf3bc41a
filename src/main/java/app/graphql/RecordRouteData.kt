package app.graphql

import com.apollographql.apollo.api.Query

/**
 * Data of the RecordRoute query; recordRoute is null when the server finds no such route.
 */
data class RecordRouteData(
    val recordRoute: RouteDetails?
) : Query.Data
