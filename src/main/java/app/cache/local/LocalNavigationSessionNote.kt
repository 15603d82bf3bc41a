package app.cache.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A note of the navigated route, stored in the session's notes column as JSON; the audio and image
 * are the files' urls.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationSessionNote")
data class LocalNavigationSessionNote(
    val noteId: Int,
    val title: String,
    val description: String,
    val audioFile: String? = null,
    val imageFile: String? = null,
    val latitude: Double,
    val longitude: Double,
)
