package app.graphql

import com.apollographql.apollo.api.Query


/**
 * Result wrapper for the subscription-details query.
 */
data class GetUserSubscriptionDetailsData(
    val profile: Profile,
) : Query.Data {
    // Printed under the operation's generic data name.
    override fun toString(): String = "Data(profile=$profile)"
}
