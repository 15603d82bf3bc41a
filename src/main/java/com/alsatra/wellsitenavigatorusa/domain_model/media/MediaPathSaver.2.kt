package com.alsatra.wellsitenavigatorusa.domain_model.media

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaPathSaver(private val context: Context) {

    suspend fun uriToMediaPath(
        uri: Uri,
        type: MediaType,
    ): MediaPath {
        // filesDir is read on the calling thread before the dispatcher switch.
        val filesDir = context.filesDir
        // The conversion runs on Dispatchers.IO, off the caller's thread.
        return withContext(Dispatchers.IO) {
            uri.toMediaPath(this@MediaPathSaver, type, filesDir)
        }
    }
}
