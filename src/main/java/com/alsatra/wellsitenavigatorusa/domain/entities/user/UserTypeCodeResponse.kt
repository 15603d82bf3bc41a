/*
 * Response wrapper whose "data" payload is read as CouponData, plus a "success" flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class UserTypeCodeResponse(
    @Json(name = "data")
    val data: CouponData,
    @Json(name = "success")
    val success: Boolean
)
