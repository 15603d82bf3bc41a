package app.cache.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The stored form of a note's media file: a local file (LocalMediaPathLocal) or a remote url
 * (LocalMediaPathRemote).
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaPath")
sealed interface LocalMediaPath

/**
 * The path a note's file is known by: the file path of a local file, the url of a remote one.
 */
fun LocalMediaPath.getFilePath(): String = when (this) {
    is LocalMediaPathLocal -> filePath
    is LocalMediaPathRemote -> url
}
