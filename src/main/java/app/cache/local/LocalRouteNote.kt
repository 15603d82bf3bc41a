/*
 * Serializable route note at a coordinate with a title, a description, and audio and image URLs
 * that default to null when missing.
 */
package app.cache.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteNote")
data class LocalRouteNote(
    val id: Int,
    val title: String,
    val description: String,
    val audioFileUrl: String? = null,
    val imageFileUrl: String? = null,
    val latitude: Double,
    val longitude: Double
) {
    companion object
}
