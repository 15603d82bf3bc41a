/*
 * Wraps a JSON reply's list of plans together with its success flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.subscription

import com.squareup.moshi.Json

data class SubscriptionsPlansResponse(
    @field:Json(name = "data")
    val data: List<SubscriptionsPlansData>,
    @field:Json(name = "success")
    val success:Boolean
)
