/*
 * A label held in nameAndApiNum, paired with a latitude and longitude.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

data class MissingFavorite(
    val nameAndApiNum: String,
    val latitude: Double,
    val longitude: Double,
)
