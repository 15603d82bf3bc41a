package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A successful login: the user's data and the server's success flag.
 */
@Parcelize
data class LoginResult(
    val data: LoginData,
    val status: Boolean
) : Parcelable
