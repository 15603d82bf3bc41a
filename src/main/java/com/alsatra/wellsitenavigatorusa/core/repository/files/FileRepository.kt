package com.alsatra.wellsitenavigatorusa.core.repository.files

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

/**
 * File operations the recording repositories and use cases need: deleting cached media files and
 * telling whether two paths name the same file.
 */
interface FileRepository {
    suspend fun deleteFiles(filePaths: List<String>): AppResult<Unit>

    suspend fun areFilePathsSame(path1: String, path2: String): AppResult<Boolean>

    // The content a record-route request carries for a note's file.
    suspend fun uploadFile(mediaPath: MediaPath): String?
}
