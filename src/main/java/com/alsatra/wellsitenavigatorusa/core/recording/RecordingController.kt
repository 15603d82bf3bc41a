/*
 * Drives the recording service from the UI side. Each method starts the service with a fresh
 * shared intent, sends a command through the RecordingActions channel that the service reads, or
 * both. The renderer is kept in step by rendering on start and resume and by cancelling its render
 * job on pause and stop.
 */
package com.alsatra.wellsitenavigatorusa.core.recording

import analytics.tracking.SentryManager
import android.content.Context
import android.content.Intent
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import logging.AppLog
import app.dradeto.serialization.RecordingSession
import timber.log.Timber

class RecordingController constructor(
    val context: Context,
    val recordingAction: RecordingActions,
    val recordingRenderer: RecordingRenderer,
) {
    suspend fun initialise(session: RecordingSession) {
        recordingRenderer.initialise(session = session)
        // Restores a saved session: a paused one restarts the service and sends the pause command
        // again, a recording one restarts the service without sending a command, and any other
        // status only initialises the renderer.
        when (session.recordingStatus) {
            DradeToStatus.PAUSED -> {
                DradeToService.serviceIntent = Intent(
                    context,
                    DradeToService::class.java
                )
                context.startForegroundService(DradeToService.serviceIntent)
                recordingAction.eventChannel.send(RecordingPauseCommand)
                recordingRenderer.render()
            }

            DradeToStatus.RECORDING -> {
                DradeToService.serviceIntent = Intent(
                    context,
                    DradeToService::class.java
                )
                context.startForegroundService(DradeToService.serviceIntent)
                recordingRenderer.render()
            }

            else -> {}
        }
    }

    /** Starts the recording service and the recorder; the map shows the recorded line. */
    suspend fun startRecording() {
        DradeToService.serviceIntent = Intent(
            context,
            DradeToService::class.java
        )
        context.startForegroundService(DradeToService.serviceIntent)
        // Starting goes through the resume command, so a new session and a resumed one reach the
        // service the same way.
        resumeRecording()
    }

    /** The service is already running for a started or paused session: the recorder records again. */
    suspend fun resumeRecording() {
        recordingAction.eventChannel.send(RecordingResumeAction)
        recordingRenderer.render()
    }

    suspend fun pauseRecording() {
        recordingRenderer.renderJob.cancel()
        // The pause command makes the service stop the recorder's persist job and save what is left.
        recordingAction.eventChannel.send(RecordingPauseCommand)
    }

    suspend fun stopRecording() {
        recordingRenderer.renderJob.cancel()
        recordingAction.eventChannel.send(RecordingStopCommand)
        try {
            // The service may already have cleared the shared intent and stopped itself on the
            // stop command; an exception from this call is logged to Timber, and to Sentry when it
            // is enabled, rather than thrown to the caller.
            context.stopService(DradeToService.serviceIntent)
        } catch (e: Exception) {
            Timber.tag("DradeToService").e("Failed to stop DradeToService")
            if (AppLog.sentryEnabled) SentryManager.instance.logError(
                "Failed to stop DradeToService",
                "DradeToService"
            )
        }
    }
}
