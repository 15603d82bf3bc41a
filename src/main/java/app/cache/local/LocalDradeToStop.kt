/*
 * Serializable named stop at a coordinate; isCurrentLocation falls back to false when it is absent
 * from the input.
 */
package app.cache.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToStop")
data class LocalDradeToStop(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val isCurrentLocation: Boolean = false
)
