/*
 * Routes map-controller events to the details view model: each ControllerMarker the collector
 * receives is matched by kind and turned into one view-model call, and kinds it does not list are
 * dropped.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.CameraIdleEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.CameraIdleEvent2
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ControllerMarker
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapTapEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToUserEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnDoubleClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnLongClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnViewAnnotationClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.Recenter
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SaveNoteEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Calling this with a view model yields a new collector bound to that view model, so each view
 * model needs its own call.
 */
val RecordingDetailsEventCollector: (viewModel: DradeToDetailsViewModel)-> FlowCollector<ControllerMarker> = { viewModel -> object : FlowCollector<ControllerMarker> {

    override suspend fun emit(event: ControllerMarker) {
        when (event) {
            // Camera settling, a map tap and a double click all take the same path to
            // showRecenter; the double click's own data is not read.
            CameraIdleEvent, CameraIdleEvent2, is OnDoubleClick, MapTapEvent -> viewModel.showRecenter()

            MoveToUserEvent -> viewModel.moveCameraControlToUser()

            Recenter -> viewModel.onRecenter()

            is OnViewAnnotationClick -> viewModel.onAnnotationClick(event.annotation)

            is SaveNoteEvent -> viewModel.saveNote(event.note)

            is OnLongClick -> viewModel.onLongClick(event.wellsitePoint)

            else -> Unit
        }
    }
} }
