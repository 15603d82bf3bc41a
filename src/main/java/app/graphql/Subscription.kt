/*
 * Holds the purchase, whether the app is accessible, and the access type.
 */
package app.graphql

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.AccessType

data class Subscription(
    val purchased: Purchased,
    val hasAppAccess: Boolean,
    val accessType: AccessType,
)
