/*
 * Holds a media file path with its media type and an optional id, and is serialized through
 * LocalMediaPathLocalSerializer, which takes the mediaType serializer from this companion's lazy
 * array.
 */
package app.cache.local

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LocalMediaPathLocalSerializer::class)
data class LocalMediaPathLocal (
    val filePath: String,
    val mediaType: LocalMediaType,
    val id: String?
): LocalMediaPath {
    /**
     * Prints under the name Local rather than LocalMediaPathLocal, while still listing all three
     * fields.
     */
    override fun toString(): String = "Local(filePath=$filePath, mediaType=$mediaType, id=$id)"

    companion object {
        // Element serializers created on first use; null for the built-in String elements.
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<LocalMediaType>() },
            null
        )
    }
}
