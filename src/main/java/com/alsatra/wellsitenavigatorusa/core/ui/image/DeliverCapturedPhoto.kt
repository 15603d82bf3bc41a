package com.alsatra.wellsitenavigatorusa.core.ui.image

import android.content.Context
import android.net.Uri
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPathSaver
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType

/**
 * Saves the captured [uri] as a JPEG [MediaPath.Local] and passes it to [onPhotoCaptured].
 * Calls [onPhotoCaptureFailed] when nothing could be saved.
 */
internal suspend fun deliverCapturedPhoto(
    context: Context,
    uri: Uri,
    onPhotoCaptured: (MediaPath) -> Unit,
    onPhotoCaptureFailed: () -> Unit,
) {
    // A null result means nothing was saved, and it is the only case that reaches the failure
    // callback.
    val saved = MediaPathSaver(context).uriToMediaPath(uri, MediaType.ImageJpeg)
    if (saved != null) {
        onPhotoCaptured(saved)
    } else {
        onPhotoCaptureFailed()
    }
}
