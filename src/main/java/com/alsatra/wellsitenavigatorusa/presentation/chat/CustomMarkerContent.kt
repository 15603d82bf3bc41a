package com.alsatra.wellsitenavigatorusa.presentation.chat

/**
 * The custom marker a chat message shares: the fields ChatFragment.sendMarkers puts in the
 * message (id, name, position and colour).
 */
data class CustomMarkerContent(
    val id: String,
    val name: String,
    val lat: Double,
    val lng: Double,
    val color: String,
)
