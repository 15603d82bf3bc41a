package app.cache.local

import kotlinx.serialization.Serializable

/**
 * Serializable so a recorded stop can be stored as text; isCurrentLocation defaults to false when
 * absent.
 */
@Serializable
data class LocalDradeToStop(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val isCurrentLocation: Boolean = false
)
