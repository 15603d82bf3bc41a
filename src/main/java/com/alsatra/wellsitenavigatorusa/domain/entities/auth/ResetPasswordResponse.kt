/*
 * Moshi-mapped reply to a password reset, pairing the server's data payload with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.alsatra.wellsitenavigatorusa.data.entities.auth.ResetPasswordData
import com.squareup.moshi.Json

data class ResetPasswordResponse (

    @Json(name = "data") val data : ResetPasswordData,
    @Json(name = "success") val success : Boolean
)
