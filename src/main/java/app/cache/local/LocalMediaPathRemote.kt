/*
 * Holds a remote media url with its media type and an optional id, and is serialized through
 * LocalMediaPathRemoteSerializer, which takes the mediaType serializer from this companion's lazy
 * array.
 */
package app.cache.local

import kotlin.Lazy
import kotlin.LazyThreadSafetyMode

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LocalMediaPathRemoteSerializer::class)
data class LocalMediaPathRemote (
    val url: String,
    val mediaType: LocalMediaType,
    val id: String?
): LocalMediaPath {
    /**
     * Prints under the name Remote rather than LocalMediaPathRemote, while still listing all three
     * fields.
     */
    override fun toString(): String = "Remote(url=$url, mediaType=$mediaType, id=$id)"

    companion object {
        // Element serializers created on first use; null for the built-in String elements.
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.serializer<LocalMediaType>() },
            null
        )
    }
}
