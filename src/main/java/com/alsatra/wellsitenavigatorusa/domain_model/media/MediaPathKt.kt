/*
 * Extension accessors read the fields of either MediaPath variant, so callers need not branch on
 * Local versus Remote themselves.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.media

import android.net.Uri
import java.io.File

fun MediaPath.typeOf(): MediaType {
    return when (this) {
        is MediaPath.Local -> this.type
        is MediaPath.Remote -> this.type
    }
}

fun MediaPath.idOf(): String? {
    return when (this) {
        is MediaPath.Local -> this.id
        is MediaPath.Remote -> this.id
    }
}

/**
 * Returns null for Remote, just as urlOf returns null for Local.
 */
fun MediaPath.filePathOf(): String? {
    return when (this) {
        is MediaPath.Local -> this.filePath
        is MediaPath.Remote -> null
    }
}

fun MediaPath.urlOf(): String? {
    return when (this) {
        is MediaPath.Local -> null
        is MediaPath.Remote -> this.url
    }
}

fun MediaPath.uriOf(): Uri {
    return when (this) {
        is MediaPath.Local -> Uri.fromFile(File(this.filePath))
        is MediaPath.Remote -> Uri.parse(this.url)
    }
}

/** The same Uri as [uriOf]. */
fun MediaPath.toUri(): Uri = uriOf()
