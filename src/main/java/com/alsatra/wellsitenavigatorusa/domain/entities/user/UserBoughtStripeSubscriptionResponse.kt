/*
 * Wraps UserBoughtStripeSubscriptionData with a success flag. data names its type by full package
 * path even though the type is in this package.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class UserBoughtStripeSubscriptionResponse constructor(
    @field:Json(name = "data") val data: com.alsatra.wellsitenavigatorusa.domain.entities.user.UserBoughtStripeSubscriptionData,
    @field:Json(name = "success") val success: Boolean,
)
