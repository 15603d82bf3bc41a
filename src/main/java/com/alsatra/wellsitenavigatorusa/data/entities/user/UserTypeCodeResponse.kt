/*
 * Moshi-mapped reply pairing a CouponData payload under data with a success flag; data is
 * non-nullable.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class UserTypeCodeResponse(@field:Json(name = "data")
                             val data: CouponData,
                                @field:Json(name = "success")
                             val success: Boolean)
