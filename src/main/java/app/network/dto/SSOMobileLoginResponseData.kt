/*
 * Result of a mobile SSO login, holding the session token, account id, business and notification
 * flags, and the email.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any field other than hasStripeSubscription is missing; that field becomes null
 * when it is absent.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.network.data.api.SSOMobileLoginResponseData")
public data class SSOMobileLoginResponseData(
    public val sessionToken: String,
    public val id: Int,
    public val business: Boolean,
    public val hasStripeSubscription: Boolean? = null,
    public val allowSMSNotification: Boolean,
    public val email: String,
) {
    public companion object
}
