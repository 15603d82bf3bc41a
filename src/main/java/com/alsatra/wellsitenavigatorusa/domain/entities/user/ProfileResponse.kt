package com.alsatra.wellsitenavigatorusa.domain.entities.user

/**
 * Pairs a single profile record with a success flag.
 */
data class ProfileResponse(
    val data: ProfileData,
    val success: Boolean
)
