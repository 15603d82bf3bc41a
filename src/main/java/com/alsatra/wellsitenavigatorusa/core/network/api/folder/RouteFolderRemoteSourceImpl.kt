/*
 * Fetches route folder data over GraphQL through appolloClient and returns only the requested
 * field of each response. Both methods follow one path: build the query from the caller's input,
 * set retry on error, execute, then throw on GraphQL errors or missing data.
 */
package com.alsatra.wellsitenavigatorusa.core.network.api.folder

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.exception.NoDataException
import app.graphql.RouteFolderListQuery
import app.graphql.UpdatedRouteFolderIdsQuery
import app.route.api.RouteFoldersInput
import app.route.api.UpdatedRouteFolderIdsInput

class RouteFolderRemoteSourceImpl(private val appolloClient: ApolloClient) {
    suspend fun getRouteFolderList(
        routeFoldersInput: RouteFoldersInput
    ) = appolloClient.query(
        RouteFolderListQuery(
            input = routeFoldersInput
        )
    ).apply {
        // enable this option on the call before executing it
        retryOnError(true)
    }.execute().let { response ->
        if (response.hasErrors()) throw DefaultApolloException(response.errors.toString())
        // Data can be null without GraphQL errors when the fetch itself failed; response.exception
        // is kept as the cause.
        val data = response.data ?: throw NoDataException(response.exception)
        data.routeFolders
    }

    /**
     * An empty inputs list is not guarded against and is still sent as a query.
     */
    suspend fun getUpdatedRouteFolderIds(
        inputs: List<UpdatedRouteFolderIdsInput>
    ) = appolloClient.query(
        UpdatedRouteFolderIdsQuery(
            payload = ArrayList(inputs)
        )
    ).apply {
        // enable this option on the call before executing it
        retryOnError(true)
    }.execute().let { response ->
        if (response.hasErrors()) throw DefaultApolloException(response.errors.toString())
        val data = response.data ?: throw NoDataException(response.exception)
        data.updatedRouteFolderIds
    }
}
