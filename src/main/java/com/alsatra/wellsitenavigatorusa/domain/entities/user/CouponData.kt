/*
 * Moshi wrapper that nests a UserTypeCodeData object under the JSON key coupon.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class CouponData(
    @Json(name = "coupon")
    val coupon: UserTypeCodeData,
)
