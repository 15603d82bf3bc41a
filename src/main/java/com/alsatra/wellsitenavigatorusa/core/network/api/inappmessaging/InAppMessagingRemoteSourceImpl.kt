/*
 * Fetches one user's subscription details over GraphQL, with retry on error set on the call before
 * it runs.
 */
package com.alsatra.wellsitenavigatorusa.core.network.api.inappmessaging

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.exception.NoDataException
import app.graphql.GetUserSubscriptionDetailsQuery

class InAppMessagingRemoteSourceImpl(
    private val apolloClient: ApolloClient
) {

    suspend fun getUserSubscriptionDetails(
        userId: Int
    ) = apolloClient.query(
        GetUserSubscriptionDetailsQuery(
            userId = userId
        )
    ).apply {
        // enable this option on the call before executing it
        retryOnError(true)
    }.execute().let { response ->
        if (response.hasErrors()) throw DefaultApolloException(response.errors.toString())
        // Hands back the whole data object rather than one field; any GraphQL error has already
        // thrown above, so partial data never reaches the caller.
        val data = response.data ?: throw NoDataException(response.exception)
        data
    }

}
