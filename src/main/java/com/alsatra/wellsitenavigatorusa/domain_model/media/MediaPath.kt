package com.alsatra.wellsitenavigatorusa.domain_model.media

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Local and Remote are the only implementations, so a when over MediaPath can be exhaustive.
 */
@Serializable
sealed interface MediaPath : Parcelable {
    @Serializable
    @Parcelize
    data class Local(
        val filePath: String, // Absolute local path, e.g., "/data/user/0/com.app/files/image.jpg" or "file:///..."
        val type: MediaType,
        val id: String? = null // Optional ID
    ) : MediaPath, Parcelable {
        /**
         * Rejects blank or relative paths at construction, so every Local instance holds an
         * absolute or file: path.
         */
        init {
            require(filePath.isNotBlank()) { "File path cannot be blank." }
            // Check that it looks like a local path
            require(filePath.startsWith("/") || filePath.startsWith("file://")) {
                "Local file path should typically be absolute (e.g., start with '/' or 'file://'). Invalid path: $filePath"
            }
        }
    }

    @Serializable
    @Parcelize
    data class Remote(
        val url: String, // Remote url like "http://www.example.com/image.jpg"
        val type: MediaType,
        val id: String? = null // Optional ID
    ) : MediaPath, Parcelable {
        /**
         * Only http and https URLs are accepted; any other scheme throws IllegalArgumentException
         * when constructed.
         */
        init {
            require(url.isNotBlank()) { "Remote URL cannot be blank." }
            // Check that it looks like a remote URL
            require(url.startsWith("http://") || url.startsWith("https://")) {
                "Remote URL must start with 'http://' or 'https://'. Invalid URL: $url"
            }
        }
    }
}
