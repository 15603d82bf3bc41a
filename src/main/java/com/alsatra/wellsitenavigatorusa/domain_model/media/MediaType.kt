/*
 * Represents a MIME type as one of three known constants or as a Raw wrapper for any other string.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class MediaType(
    val serializedValue: String,
) : Parcelable {

    @Serializable
    @Parcelize
    data object AudioMp4 : MediaType("audio/mp4")

    @Serializable
    @Parcelize
    data object ImageJpeg : MediaType("image/jpeg")

    @Serializable
    @Parcelize
    data object ImagePng : MediaType("image/png")

    /**
     * serializedValue equals value here, so the unknown text round-trips unchanged.
     */
    @Serializable
    @Parcelize
    data class Raw(val value: String) : MediaType(value)

    /**
     * Both image/jpeg and IMAGE/JPG yield ImageJpeg, whose serializedValue is image/jpeg, while
     * null yields Raw of an empty string.
     */
    companion object {
        // Known MIME types are matched case-insensitively; anything else is kept unchanged as Raw.
        fun parseMediaType(value: String?) = when (value?.lowercase()) {
            "image/jpeg" -> ImageJpeg
            "image/jpg" -> ImageJpeg
            "image/png" -> ImagePng
            "audio/mp4" -> AudioMp4
            else -> Raw(value.orEmpty())
        }
    }
}
