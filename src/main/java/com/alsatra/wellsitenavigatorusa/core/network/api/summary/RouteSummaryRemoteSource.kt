package com.alsatra.wellsitenavigatorusa.core.network.api.summary

import app.graphql.RoutesResult
import app.route.api.RoutesInput

/**
 * Remote source of the route summary list; [RouteSummaryRemoteSourceImpl] reads it over GraphQL.
 */
interface RouteSummaryRemoteSource {
    suspend fun getRouteSummaryList(input: RoutesInput): RoutesResult
}
