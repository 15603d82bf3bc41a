/*
 * Pairs a list of CustomFolder with a success flag, without any @Json annotations.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_folder

data class GetCustomFolder(
    val data: List<CustomFolder>,
    val success: Boolean
)
