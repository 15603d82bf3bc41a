package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The logged-in user: id, the session token later requests send, whether it is a business
 * account, and whether it takes SMS notifications.
 */
@Parcelize
data class LoginData(
    val id: Int,
    val sessionToken: String,
    val business: Boolean,
    val allowSMSNotification: Boolean
) : Parcelable
