package com.alsatra.wellsitenavigatorusa.core.network.api.inappmessaging

import com.apollographql.apollo.c_2
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.exception.NoDataException
import app.graphql.GetUserSubscriptionDetailsQuery

class InAppMessagingRemoteSourceImpl(
    private val apolloClient: c_2
) {

    /**
     * Returns only userSubscriptionDetails; an error response throws DefaultApolloException, and
     * missing data throws NoDataException.
     */
    suspend fun getUserSubscriptionDetails(
        userId: Int
    ) = apolloClient.e(
        GetUserSubscriptionDetailsQuery(
            id = userId
        )
    ).apply {
        // enable this option on the call before executing it
        b.j = true
    }.a().let { response ->
        if (response.a()) throw DefaultApolloException(response.d.toString())
        val data = response.c ?: throw NoDataException(response.e)
        data.userSubscriptionDetails
    }

}
