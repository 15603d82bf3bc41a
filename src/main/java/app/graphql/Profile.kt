/*
 * A user profile, with subscription null when none is sent.
 */
package app.graphql

data class Profile(
    val subscription: Subscription?
)
