package com.alsatra.wellsitenavigatorusa.domain_model.media

/**
 * The path a note's media is known by: the file path of a local file, the url of a remote one
 * (as app.cache.local.LocalMediaPath.getFilePath does for the stored form).
 */
fun MediaPath.getFilePath(): String = when (this) {
    is MediaPath.Local -> filePath
    is MediaPath.Remote -> url
}
