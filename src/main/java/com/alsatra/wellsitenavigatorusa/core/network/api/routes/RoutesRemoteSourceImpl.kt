/*
 * Wraps route operations against two backends: an ApolloClient for GraphQL route creation,
 * deletion, lookup and navigation, and a RecordRouteService for uploading and editing recorded
 * routes over REST. Each GraphQL method builds an operation from its input, executes it once and
 * unwraps a single response field. A response carrying GraphQL errors throws
 * DefaultApolloException with the error list, and a response without the expected field throws
 * NoDataException wrapping the response's exception. Queries set retryOnError(true) but the two
 * mutations do not. The class holds no state beyond the two injected clients, so calls need no
 * particular order.
 */
package com.alsatra.wellsitenavigatorusa.core.network.api.routes

import app.graphql.CreateRouteMutation
import app.graphql.DeleteRouteMutation
import app.graphql.GetUpdatedRouteIdsQuery
import app.graphql.Navigation
import app.graphql.Route
import app.graphql.RouteQuery
import app.graphql.RoutesQuery
import app.graphql.RecordRouteQuery
import app.graphql.NavigationQuery
import app.route.api.CoordinateBody
import app.route.api.CreateRouteInput
import app.route.api.GetUpdatedRouteIdsInput
import app.route.api.RouteId
import app.route.api.NavigationByStopsInput
import app.route.api.NavigationInput
import app.route.api.RerouteInput
import app.route.api.RouteIdInput
import app.route.api.RouteInput
import app.route.api.RoutesInput
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.exception.NoDataException
import com.apollographql.apollo.api.Optional
import api.RecordRouteService
import app.network.dto.CreateDradeToRequestData
import app.network.dto.CreateDradeToResponse
import app.network.dto.EditDradeToRequestData
import app.network.dto.EditDradeToResponse

/**
 * Both clients are public vals supplied by the caller; every method is suspend and propagates
 * exceptions rather than returning error values.
 */
class RoutesRemoteSourceImpl(
    val apolloClient: ApolloClient, val recordRouteRetrofitSource: RecordRouteService
) {

    /**
     * The GraphQL overload of createRoute; Kotlin picks it over the REST overload by the argument
     * type, CreateRouteInput versus CreateDradeToRequestData.
     */
    suspend fun createRoute(params: CreateRouteInput) = apolloClient.mutation(
        CreateRouteMutation(params)
    ).execute().let {
        // Errors are checked before data, so a response that has both partial data and errors
        // still throws instead of returning the partial result.
        if (it.hasErrors()) {
            throw DefaultApolloException("${it.errors}")
        }

        // Throws when either data or its createRoute field is null; the wrapped exception may
        // itself be null when the request succeeded but the field was empty.
        it.data?.createRoute ?: throw NoDataException(it.exception)
    }

    /** Uploads a new recorded route (REST recordRoute); the response carries its server id. */
    suspend fun createRoute(createRecordRouteRequestData: CreateDradeToRequestData): CreateDradeToResponse =
        recordRouteRetrofitSource.recordRoute(createRecordRouteRequestData)

    /** Replaces the recorded route [dradeToId] on the server with the edited one. */
    suspend fun updateRecordedRoute(dradeToId: Int, editDradeToRequestData: EditDradeToRequestData): EditDradeToResponse =
        recordRouteRetrofitSource.updateRecordedRoute(dradeToId, editDradeToRequestData)

    /**
     * Sends DeleteRouteMutation through GraphQL, not the REST service used for the other
     * recorded-route calls, and returns Unit on success.
     */
    suspend fun deleteRecordedRoute(id: Int) {

        val mutation = DeleteRouteMutation(
            RouteId(id = id)
        )

        apolloClient.mutation(mutation).execute().let {
            if (it.hasErrors()) {
                throw DefaultApolloException("${it.errors}")
            }
            // The data is only checked for presence and then discarded, so an empty response still
            // fails the call.
            it.data ?: throw NoDataException(it.exception)
        }
    }

    /**
     * Returns the Route fragment for the given input, or throws under the same error and null
     * rules as the other queries.
     */
    suspend fun fetchRouteById(query: RouteInput): Route =
        apolloClient.query(RouteQuery(query)).apply {
            // turn on the call's Boolean option
            retryOnError(true)
        }.execute().let {
            if (it.hasErrors()) {
                throw DefaultApolloException("${it.errors}")
            }
            // The exception is read before the data check only to pass it into NoDataException;
            // the order has no effect on the result.
            val exception = it.exception
            it.data?.route ?: throw NoDataException(exception)
        }

    /**
     * fetch route details
     */
    suspend fun fetchRouteDetails(query: RouteInput) =
        apolloClient.query(RecordRouteQuery(query)).apply {
            // turn on the call's Boolean option
            retryOnError(true)
        }.execute().let {
            if (it.hasErrors()) {
                throw DefaultApolloException("${it.errors}")
            }
            val exception = it.exception
            it.data?.recordRoute ?: throw NoDataException(exception)
        }

    /**
     * The list is copied into a new ArrayList before it goes into the query; an empty list is
     * passed through as an empty ArrayList.
     */
    suspend fun fetchUpdatedRouteIds(list: List<GetUpdatedRouteIdsInput>) =
        apolloClient.query(GetUpdatedRouteIdsQuery(ArrayList(list))).apply {
            // turn on the call's Boolean option
            retryOnError(true)
        }.execute().let {
            if (it.hasErrors()) {
                throw DefaultApolloException("${it.errors}")
            }

            it.data?.getUpdatedRouteIds ?: throw NoDataException(it.exception)
        }

    /**
     * Builds a navigation request that identifies the route by id and optionally starts from the
     * given location.
     */
    suspend fun navigateByRouteId(routeId: RouteIdInput, location: CoordinateBody?): Navigation {
        // A null location becomes Optional.Absent, which leaves the field out of the request
        // instead of sending an explicit null.
        val navigationApi = NavigationQuery(query = NavigationInput(
            byId = Optional.Present(routeId),
            location = if (location != null) Optional.Present(location) else Optional.Absent
        ))

        return apolloClient.query(navigationApi).apply {
            // turn on the call's Boolean option
            retryOnError(true)
        }.execute().let {
            val exception = it.exception
            if (it.hasErrors()) {
                throw DefaultApolloException("${it.errors}")
            }
            it.data?.navigation ?: throw NoDataException(exception)
        }
    }

    /**
     * Sets only byStops on NavigationInput, so no location or reroute value is given beyond the
     * input type's own defaults.
     */
    suspend fun navigateByStops(byStops: NavigationByStopsInput): Navigation {

        val mutation = NavigationQuery(
            query = NavigationInput(
                byStops = Optional.Present(byStops)
            )
        )

        return apolloClient.query(query = mutation).apply {
            // turn on the call's Boolean option
            retryOnError(true)
        }.execute().let {
            if (it.hasErrors()) {
                throw DefaultApolloException("${it.errors}")
            }
            val exception = it.exception
            it.data?.navigation ?: throw NoDataException(exception)
        }
    }

    /**
     * Same request as navigateByRouteId plus a reroute input, which is always sent as present.
     */
    suspend fun reRouteNavigationByRouteId(
        routeId: RouteIdInput, location: CoordinateBody?, reroute: RerouteInput
    ): Navigation {

        // The null-to-Absent mapping here gives the same result as the if/else used in
        // navigateByRouteId.
        val locationInput = location?.let { Optional.Present(it) } ?: Optional.Absent

        val navigationApiOperation = NavigationQuery(
            NavigationInput(
                byId = Optional.Present(routeId),
                location = locationInput,
                reroute = Optional.Present(reroute)
            )
        )

        return apolloClient.query(navigationApiOperation).apply {
            // turn on the call's Boolean option
            retryOnError(true)
        }.execute().let {
            if (it.hasErrors()) {
                throw DefaultApolloException("${it.errors}")
            }
            val exception = it.exception
            it.data?.navigation ?: throw NoDataException(exception)
        }
    }

    /**
     * Unlike navigateByStops, byStops may be null here; the request then carries no byStops and no
     * byId, only the location and reroute inputs.
     */
    suspend fun reRouteNavigationByStop(
        byStops: NavigationByStopsInput?, location: CoordinateBody?, reroute: RerouteInput
    ): Navigation {

        val locationInput = location?.let { Optional.Present(it) } ?: Optional.Absent

        val byStopsInput = byStops?.let { Optional.Present(it) } ?: Optional.Absent

        val navigationApiOperation = NavigationQuery(
            NavigationInput(
                byStops = byStopsInput,
                location = locationInput,
                reroute = Optional.Present(reroute)
            )
        )

        return apolloClient.query(navigationApiOperation).apply {
            // turn on the call's Boolean option
            retryOnError(true)
        }.execute().let {
            if (it.hasErrors()) {
                throw DefaultApolloException("${it.errors}")
            }
            val exception = it.exception
            it.data?.navigation ?: throw NoDataException(exception)
        }
    }

    /**
     * Fetches the route list for the given filter; the return type is the generated routes field,
     * inferred from the expression.
     */
    suspend fun routes(input: RoutesInput) =
        apolloClient.query(RoutesQuery(input)).apply {
            // turn on the call's Boolean option
            retryOnError(true)
        }.execute().let {
            if (it.hasErrors()) {
                throw DefaultApolloException("${it.errors}")
            }
            it.data?.routes ?: throw NoDataException(it.exception)
        }
}
