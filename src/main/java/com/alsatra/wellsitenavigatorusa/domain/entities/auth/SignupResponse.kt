/*
 * Moshi-mapped signup reply wrapping SignupData under "data" with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

data class SignupResponse (

    @Json(name = "data") val data : SignupData,
    @Json(name = "success") val success : Boolean
)
