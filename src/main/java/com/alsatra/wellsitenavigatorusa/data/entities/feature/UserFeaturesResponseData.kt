/*
 * Moshi model reading the userFeatures JSON key as a UserFeaturesData list.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.feature

import com.squareup.moshi.Json

data class UserFeaturesResponseData(@Json(name = "userFeatures") val userFeatures: List<UserFeaturesData>)
