/*
 * Describes media as either a device file path or a remote URL, each with a MIME type and an
 * optional id.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Sealed, so the exhaustive when blocks over it need no else branch.
 */
sealed class MediaPath {

    @Serializable
    @Parcelize
    data class Local(
        val filePath: String,
        val type: MediaType,
        val id: String? = null,
    ) : MediaPath(), Parcelable

    @Serializable
    @Parcelize
    data class Remote(
        val url: String,
        val type: MediaType,
        val id: String? = null,
    ) : MediaPath(), Parcelable
}
