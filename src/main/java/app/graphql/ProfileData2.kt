package app.graphql


/**
 * Result wrapper for the subscription-details query.
 */
data class GetUserSubscriptionDetailsData(
    val profile: Profile,
) : QueryData {
    // Printed under the operation's generic data name.
    override fun toString(): String = "Data(profile=$profile)"
}
