/*
 * Passes a new and an old file URI to the file repository's deleteFileIfChanged and returns the
 * outcome as a Result<Unit>.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.files.FileRepository
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import logging.AppLog
import result.Result

class DeleteFileIfChangedUseCase(
    private val recordingSessionRepository: RecordingSessionRepositoryImpl,
    private val filesRepository: FileRepository,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val logger: AppLog = AppLog,
) {

    suspend operator fun invoke(uri: String, oldUri: String?): Result<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            // oldUri is nullable and passed on unchanged; whether a null or matching old URI
            // deletes anything is left to the repository.
            filesRepository.deleteFileIfChanged(uri, oldUri)
        }
}
