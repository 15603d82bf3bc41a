package app.cache.local

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The stored form of a note's media type; serializedValue is the MIME string. The serial names
 * are the stored ones and must not change.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType")
sealed class LocalMediaType(val serializedValue: String)

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.AudioMp4")
data object LocalMediaTypeAudioMp4 : LocalMediaType("audio/mp4")

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.ImageJpeg")
data object LocalMediaTypeImageJpeg : LocalMediaType("image/jpeg")

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.database.entities.LocalMediaType.ImagePng")
data object LocalMediaTypeImagePng : LocalMediaType("image/png")

/**
 * Any other MIME type, kept as given; its serialized value is the value itself.
 */
@Serializable(with = LocalMediaTypeRawSerializer::class)
data class RawValue(val value: String) : LocalMediaType(value) {
    // The serializer reads both stored elements; serializedValue always equals value.
    constructor(serializedValue: String, value: String) : this(value)
}
