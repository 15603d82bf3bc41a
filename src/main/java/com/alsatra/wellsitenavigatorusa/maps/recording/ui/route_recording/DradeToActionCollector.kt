/*
 * Translates each value of a collected flow into a DradeToViewModel call, with the constructor's
 * kind deciding how every value is read. For kind 0 the value is cast to MapEvent. Back, recenter
 * and the start, pause, resume and stop recording events each go to their own handler. Taps,
 * double clicks and pan gestures all show the recenter control, note and annotation events pass
 * their payload on, and other events are ignored. For any other kind the value is cast to
 * DradeToStatus and passed to setRecordingStatus with false.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapBackClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnDoubleClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapTapEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToUserEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SaveNoteEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnViewAnnotationClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.Recenter
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.PauseDradeToEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.StartDradeTo
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ResumeDradeToEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.StopDradeTo
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.PanGesturesStartedEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.PanGestureEndedEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind is fixed per instance, so each collector must be attached to a flow whose elements match
 * that kind; a mismatched or null value makes the cast throw.
 */
internal class DradeToActionCollector(
    private val viewModel: DradeToViewModel,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 collects map events, any other kind collects recording status updates.
            0 -> when (val mapEvent = value as MapEvent) {
                MapBackClick -> viewModel.onBackClicked()
                Recenter -> viewModel.onRecenter()
                PauseDradeToEvent -> viewModel.onPauseRecording()
                StartDradeTo -> viewModel.onStartRecording()
                ResumeDradeToEvent -> viewModel.onResumeRecording()
                StopDradeTo -> viewModel.onStopRecording()
                OnDoubleClick,
                PanGesturesStartedEvent,
                is MapTapEvent,
                PanGestureEndedEvent,
                -> viewModel.showRecenter()

                MoveToUserEvent -> viewModel.moveCameraControlToUser()
                is SaveNoteEvent -> viewModel.saveNote(mapEvent.note)
                is OnViewAnnotationClick -> viewModel.onViewAnnotationClick(mapEvent.annotation)
                else -> Unit
            }

            else -> viewModel.setRecordingStatus(
                false,
                value as DradeToStatus,
            )
        }
    }
}
