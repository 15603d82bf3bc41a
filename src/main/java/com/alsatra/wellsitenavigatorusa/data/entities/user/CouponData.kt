package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json as k

/**
 * Wraps the coupon object found under the "coupon" key.
 */
data class CouponData(
    @field:k(name="coupon") val coupon: UserTypeCodeData
)
