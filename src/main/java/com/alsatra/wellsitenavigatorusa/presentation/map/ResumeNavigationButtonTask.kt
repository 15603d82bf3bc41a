/*
 * Watches the primary navigation session and the recording session together, and reports which
 * resume button the map should show. Both repositories come from the application's Hilt entry
 * point and are cast to their concrete types to reach the observe methods. Each combined emission
 * is reduced to a ResumeButtonType, and repeated values are dropped before showButton is called.
 * run only returns when the combined flow completes or its coroutine is cancelled.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.content.Context
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import app.navigation.session.NavigationSession
import app.dradeto.serialization.RecordingSession
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl

class ResumeNavigationButtonTask(
    private val context: Context,
    private val showButton: (type: ResumeButtonType) -> Unit
) {
    suspend fun run() {
        val callbacks = EntryPointAccessors.fromApplication(
            context.applicationContext,
            MapCallbacks::class.java
        ) as ApplicationComponentImpl

        combine(
            flow = (callbacks.navigationSessionRepositoryProvider.get() as NavigationSessionRepositoryImpl).observeNavigationSession(NavigationSessionType.PRIMARY),
            flow2 = (callbacks.recordingSessionRepositoryProvider.get() as RecordingSessionRepositoryImpl).observeRecordingSession()
        ) { navigationSession: NavigationSession?, recordingSession: RecordingSession? ->
            val isNavigating = navigationSession?.state ==
                    NavigationSessionState.NAVIGATING
            // A paused recording still counts, so the button stays while recording is on hold. A
            // null session matches neither status and counts as not recording.
            val isRecording = listOf(
                DradeToStatus.RECORDING,
                DradeToStatus.PAUSED
            ).contains(recordingSession?.recordingStatus)

            // Navigation takes priority over recording, so navigating while recording yields
            // Navigation.
            when {
                isNavigating -> ResumeButtonType.Navigation
                isRecording -> ResumeButtonType.Recording
                else -> ResumeButtonType.None
            }
        }.distinctUntilChanged().collect {
            showButton(it)
        }
    }
}
