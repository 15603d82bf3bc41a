/*
 * Wraps the user's features, each known only by its id string.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user_feature

data class UserFeatureData(
    val userFeatures: List<FeatureData>
)
