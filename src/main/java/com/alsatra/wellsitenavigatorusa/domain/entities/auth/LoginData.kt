package com.alsatra.wellsitenavigatorusa.domain.entities.auth

/**
 * The logged-in user: id, the session token later requests send, whether it is a business
 * account, and whether it takes SMS notifications.
 */
data class LoginData(
    val id: Int,
    val sessionToken: String,
    val business: Boolean,
    val allowSMSNotification: Boolean
)
