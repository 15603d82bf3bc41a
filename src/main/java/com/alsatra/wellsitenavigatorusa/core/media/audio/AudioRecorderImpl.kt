/*
 * Records voice-communication audio into an AAC file in an MPEG-4 container and, while recording,
 * publishes elapsed milliseconds and peak amplitude on flows. All work runs as coroutines in one
 * IO scope with a SupervisorJob, so one child failing does not cancel the others. start first
 * releases any earlier recorder and waits for that, then builds, prepares and starts a new one and
 * launches a polling job. release runs the same teardown and can then delete the file. The
 * recorder, file and polling job are fields shared by these coroutines.
 */
package com.alsatra.wellsitenavigatorusa.core.media.audio

import logging.AppLog

import android.content.Context
import android.media.MediaRecorder
import android.os.Build

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class AudioRecorderImpl(
    private val applicationContext: Context,
    dispatcherProvider: DefaultDispatcherProvider
) {
    var mediaRecorder: MediaRecorder? = null
    var outputFile: File? = null
    /**
     * With no replay, one extra slot and DROP_OLDEST, tryEmit never suspends, and a slow collector
     * sees only the newest amplitude.
     */
    val amplitudeFlow = MutableSharedFlow<Int>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Milliseconds since recordingStartTime; set back to zero on start and on release.
     */
    val elapsedTime = MutableStateFlow(0L)
    var recordingStartTime = 0L
    var recordingJob: Job? = null

    private val scope = CoroutineScope(dispatcherProvider.io + SupervisorJob())

    fun start(outputFile: File) {

        scope.launch {
            elapsedTime.value = 0

            // The release is launched as its own job and joined, so it has finished before the new
            // recorder is built.
            releaseMediaRecorderInstance(true).join()
            this@AudioRecorderImpl.outputFile = outputFile
            // From API 31 (S) the recorder is built with the context; older versions use the
            // no-argument constructor.
            mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(applicationContext)
            } else {
                MediaRecorder()
            }.apply {
                try {
                    setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioEncodingBitRate(64000)
                    setAudioSamplingRate(16000)

                    if (outputFile.exists()) {
                        outputFile.delete()
                    }

                    setOutputFile(outputFile.absolutePath)
                    prepare()
                    start()


                    recordingStartTime = System.currentTimeMillis()

                    // Cancels any earlier polling loop so that only one loop writes to the flows.
                    recordingJob?.cancel()
                    // Publishes elapsed time and amplitude until the recorder stops.
                    recordingJob = scope.launch {
                        // Ticks every 50 ms, so about 20 amplitude values a second; a null
                        // recorder emits 0.
                        while (isActive) {
                            elapsedTime.value =
                                System.currentTimeMillis() - recordingStartTime
                            try {
                                amplitudeFlow.tryEmit(mediaRecorder?.maxAmplitude ?: 0)

                            } catch (e: IllegalStateException) {
                                AppLog.logWarning(
                                    "DefaultAudioRecorder",
                                    "maxAmplitude called in invalid state. Recorder might have been stopped."
                                )
                                break
                            }
                            delay(50)
                        }
                    }


                } catch (e: Exception) {
                    // The failure is only logged; mediaRecorder still holds this instance, so a
                    // later release frees it.
                    AppLog.logDebug("DefaultAudioRecorder", "Error starting recording")
                }
            }

        }
    }

    /**
     * With removeFile the recording's file is deleted once the recorder is released.
     */
    fun release(removeFile: Boolean) {
        scope.launch {
            releaseMediaRecorderInstance(true).join()
            // The file is deleted only after the join, once the recorder has been released.
            if (removeFile) outputFile?.delete()
        }
    }

    private fun releaseMediaRecorderInstance(resetElapsedTime: Boolean):Job{
        return scope.launch {
            // Polling is cancelled before release so that maxAmplitude is not read from a released
            // recorder.
            recordingJob?.cancel()
            recordingJob = null

            mediaRecorder?.apply {
                try {

                    release()

                } catch (e: Exception) {
                    AppLog.logDebug("DefaultAudioRecorder", "Error releasing media recorder instance")
                }
            }
            // Cleared even when release threw, so the next start builds a fresh recorder.
            mediaRecorder = null
            if (resetElapsedTime) {
                elapsedTime.value = 0
                recordingStartTime = 0L
            }


        }
    }
}
