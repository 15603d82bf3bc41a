/*
 * Holds one location fix: coordinates, timestamp string, horizontal accuracy, adIdType and adId.
 */
package com.alsatra.wellsitenavigatorusa.data.entities

data class CoordinateDTO(
    val lat: Double,
    val lon: Double,
    val timestamp: String,
    val horizontalAccuracy: Double,
    val adIdType: String,
    val adId: String
)
