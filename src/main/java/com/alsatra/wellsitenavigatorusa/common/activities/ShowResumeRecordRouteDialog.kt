/*
 * Checks for a route recording session that can be resumed and, if one exists, runs the caller's
 * callback to show the resume dialog. The recording session repository comes from the
 * application-level Hilt component and is wrapped in a use case together with the shared
 * dispatcher provider.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.content.Context
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.GetRecordingSessionToResumeUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import dagger.hilt.android.EntryPointAccessors as EntryPointAccessor

internal suspend fun showResumeRecordRouteDialog(
    context: Context,
    showResumeRecordRouteDialog: () -> Unit
) {
    val applicationContext = context.applicationContext
    // The entry point is backed by the application component
    val recordingSessionRepository =
        (EntryPointAccessor.fromApplication(applicationContext, RepositoryEntryPoint::class.java) as ApplicationComponentImpl)
            .recordingSessionRepositoryProvider.get() as RecordingSessionRepositoryImpl

    val getRecordingSessionToResumeUseCase =
        GetRecordingSessionToResumeUseCase(
            recordingSessionRepository,
            ApplicationComponentImpl.dispatcherProvider()
        )

    // A failed lookup becomes null here, so an error and the case with no session both skip the
    // dialog.
    val resumableRecordingSession = getRecordingSessionToResumeUseCase.invoke().getOrNull()

    resumableRecordingSession?.let {
        showResumeRecordRouteDialog.invoke()
    }

}
