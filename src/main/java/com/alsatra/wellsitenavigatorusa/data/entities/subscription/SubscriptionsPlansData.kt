/*
 * Describes one subscription plan entry, and Moshi fills each property from the JSON field of the
 * same name, including the enabled, display and acquired flags.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.subscription

import com.squareup.moshi.Json

data class SubscriptionsPlansData(
    @field:Json(name = "id")
    val id: String,
    @field:Json(name = "offeringId")
    val offeringId: String,
    @field:Json(name = "enabled")
    val enabled: Boolean,
    @field:Json(name = "name")
    val name: String,
    @field:Json(name = "description")
    val description: String,
    @field:Json(name = "display")
    val display: Boolean,
    @field:Json(name = "acquired")
    val acquired: Boolean,
)
