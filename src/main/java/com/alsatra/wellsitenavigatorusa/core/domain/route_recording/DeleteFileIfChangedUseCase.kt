/*
 * Deletes an existing recording file when the session repository decides, from the old and new
 * paths, that it should go; the decision and the deletion share one runCatchingOnDefault block.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.files.FileRepository
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import app.util.holder.AppResult

class DeleteFileIfChangedUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val filesRepository: FileRepository,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(existingFilePath: String?, newFilePath: String?) =
        dispatcherProvider.runCatchingOnDefault {
            val shouldDelete = recordingSessionRepository.shouldDeleteExistingFile(existingFilePath, newFilePath)
            // Deletion also needs a non-null old path, so a call such as (null, "b") never deletes
            // anything, whatever shouldDelete says.
            if (shouldDelete && existingFilePath != null) {
                filesRepository.deleteFiles(listOf(existingFilePath))
            }
            // Returned whether or not a file was deleted, so callers cannot tell the two outcomes
            // apart.
            AppResult.Success(Unit)
        }

}
