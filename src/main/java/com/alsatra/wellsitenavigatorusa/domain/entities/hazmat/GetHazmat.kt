/*
 * Wraps a list of hazmat profile records with a flag saying whether the response succeeded.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.hazmat

data class GetHazmat(
    val data: List<GetHazmatData>,
    val success: Boolean
)
