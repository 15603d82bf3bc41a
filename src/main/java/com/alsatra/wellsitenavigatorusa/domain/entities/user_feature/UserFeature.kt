/*
 * Pairs the user feature payload with a success flag and has no @Json annotations.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user_feature

data class UserFeature(
    val data: UserFeatureData,
    val success: Boolean
)
