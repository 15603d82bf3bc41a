/*
 * Fetches route summaries over GraphQL: the injected Apollo client runs RoutesSummaryQuery with
 * the caller's input, marked as batchable, and returns the routes field of the response data or
 * throws.
 */
package com.alsatra.wellsitenavigatorusa.core.network.api.summary

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.exception.NoDataException
import app.graphql.RoutesResult
import app.graphql.RoutesSummaryQuery
import app.route.api.RoutesInput

class RouteSummaryRemoteSourceImpl(
    private val apolloClient: ApolloClient,
) : RouteSummaryRemoteSource {
    override suspend fun getRouteSummaryList(input: RoutesInput): RoutesResult {
        val response = apolloClient
            .query(RoutesSummaryQuery(input = input))
            .canBeBatched(true)
            .execute()

        // Any GraphQL error fails the whole call, even when partial data came back with it.
        if (response.hasErrors()) {
            throw DefaultApolloException(response.errors.toString())
        } else {
            // With no errors and no data, the response's own exception is passed into
            // NoDataException.
            val data = response.data ?: throw NoDataException(response.exception)
            return data.routes
        }
    }
}
