/*
 * Turns a content URI into an MP4 audio MediaPath and passes it to the note callback only when it
 * resolves to a local path. Other results are dropped.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note

import android.content.Context
import android.net.Uri
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPathSaver
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType

suspend fun saveAudioFromUri(context: Context, uri: Uri, saveAudioToNote: (MediaPath) -> Unit) {
    MediaPathSaver(context).run {
        val audioPath = uriToMediaPath(uri, MediaType.AudioMp4)
        if (audioPath is MediaPath.Local) {
            saveAudioToNote(audioPath)
        }
    }
}
