/*
 * Wraps a list of custom marker records together with a success flag.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.custom_marker

data class CustomMarkerResponse(
    val data: List<CustomMarkersResponseData>,
    val success: Boolean
)
