/*
 * Wraps the UserTypeCodeData object found under the JSON key "coupon".
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class CouponData(
    @field:Json(name="coupon") val coupon: UserTypeCodeData
)
