/*
 * Serializable note pinned to a latitude and longitude, with text and optional audio and image
 * media paths.
 */
package app.cache.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized type name the same even if this class moves to another
 * package.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToNote")
data class LocalDradeToNote(
    val id: String,
    val remoteId: Int?,
    val text: String,
    val audioFilePath: LocalMediaPath? = null,
    val imageFilePath: LocalMediaPath? = null,
    val latitude: Double,
    val longitude: Double
) {
    companion object
}
