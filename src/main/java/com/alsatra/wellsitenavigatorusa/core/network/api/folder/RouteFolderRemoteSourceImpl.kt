package com.alsatra.wellsitenavigatorusa.core.network.api.folder

import com.apollographql.apollo.c_2
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.exception.NoDataException
import app.graphql.RouteFolderListQuery
import app.graphql.UpdatedRouteFolderIdsQuery
import app.route.api.RouteFoldersInput

/**
 * Wraps two GraphQL queries; each runs a call and returns one field of the response data, or
 * throws instead of returning null.
 */
class RouteFolderRemoteSourceImpl(private val appolloClient: c_2) {
    suspend fun getRouteFolderList(
        routeFoldersInput: RouteFoldersInput
    ) = appolloClient.e(
        RouteFolderListQuery(
            input = routeFoldersInput
        )
    ).apply {
        // enable this option on the call before executing it
        b.j = true
    }.a().let { response ->
        if (response.a()) throw DefaultApolloException(response.d.toString())
        // A response with no error flag can still lack data; that case throws NoDataException
        // carrying response.e instead of returning null.
        val data = response.c ?: throw NoDataException(response.e)
        data.routeFolders
    }

    /**
     * Same error handling as getRouteFolderList: the error check comes before the data check, so
     * an error response throws DefaultApolloException even if data is present.
     */
    suspend fun getUpdatedRouteFolderIds(
        userIds: ArrayList<String>
    ) = appolloClient.e(
        UpdatedRouteFolderIdsQuery(
            userIds = userIds
        )
    ).apply {
        // enable this option on the call before executing it
        b.j = true
    }.a().let { response ->
        if (response.a()) throw DefaultApolloException(response.d.toString())
        val data = response.c ?: throw NoDataException(response.e)
        data.updatedRouteFolderIds
    }
}
