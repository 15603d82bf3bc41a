/*
 * Runs the route recording screen. At start it makes sure a recording session is stored, replacing
 * a missing, CREATED or DRAFT one with a new session. It then hands that session to the recording
 * controller and follows the stored session through DradeToSessionCollector. A second coroutine
 * collects the map controller's events and turns them into recording controller calls, stored
 * status changes, screen state updates, map commands and effects. Every map change from this class
 * goes through one MapActionDispatcher built over the same maps controller, and screen state lives
 * in DradeToState, which is changed only through updateState.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import androidx.lifecycle.SavedStateHandle
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import app.util.sentinel.RouteListAction
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.circle.CircleSize
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.AddOrUpdateNoteForRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.GetRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.ObserveRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.SaveRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.UpdateRecordingSessionStatusUseCase as UpdateRecordingSessionStatus
import com.alsatra.wellsitenavigatorusa.core.domain.time.DateTimeUseCase
import com.alsatra.wellsitenavigatorusa.core.recording.RecordingController
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddViewAnnotationsAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ClearAnnotationsForAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapActionDispatcher
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapBackClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapTapEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.DefaultCameraReset
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToUserEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnDoubleClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnViewAnnotationClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.PauseDradeToEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.Recenter
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ResumeDradeToEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SaveNoteEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.StartDradeTo
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.StopDradeTo
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RemoveRouteLinesFor
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetAddNoteButtonVisibility
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetBackButtonVisibility
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetBackOnRouteButtonEnabled
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetPaddingAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetRecordingControlsAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetZoomButtonsVisibilityAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Latitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Longitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationData
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationOptions
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationVariant
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.AppLog
import app.recording.navigation.DradeTo
import app.dradeto.serialization.RecordingSession
import app.util.sentinel.Sentinel
import com.alsatra.wellsitenavigatorusa.R

/**
 * The logger defaults to AppLog.instance, so injection can leave it out. The internal members can
 * be reached by other code in the same module.
 */
@HiltViewModel
class DradeToViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val args: DradeTo,
    internal val getLastKnownLocationUseCase: LastKnownLocationUseCase,
    private val getCurrentTimeMillisUseCase: DateTimeUseCase,
    private val getRecordingSessionUseCase: GetRecordingSessionUseCase,
    private val saveRecordingSessionUseCase: SaveRecordingSessionUseCase,
    private val observerRecordingSessionUseCase: ObserveRecordingSessionUseCase,
    internal val updateRecordingSessionStatusUseCase: UpdateRecordingSessionStatus,
    internal val addOrUpdateNoteForRecordingSessionUseCase: AddOrUpdateNoteForRecordingSessionUseCase,
    internal val recordingController: RecordingController,
    private val mapsController: WellsiteMapsController,
    internal val dispatcherProvider: DefaultDispatcherProvider,
    internal val logger: AppLog = AppLog.instance,
) : BaseViewModel<DradeToState>(savedStateHandle = savedStateHandle) {

    /** Assisted factory: the destination hands in its navigation arguments. */
    fun interface Factory {
        fun create(args: DradeTo): DradeToViewModel
    }

    /**
     * Wraps the same mapsController whose mapEvents are collected below, so commands and events
     * use one map controller.
     */
    internal val mapCommands = MapActionDispatcher(mapsController)
    /**
     * Returns a new DradeToState with its default values each time it is called.
     */
    override fun currentState(): DradeToState = DradeToState()

    init {
        // This coroutine never finishes on its own, because the observe flow is collected until
        // viewModelScope is cancelled. Session creation, controller setup and observation
        // therefore run in this order inside one coroutine.
        viewModelScope.launch {
            // make sure a session exists before the recording controller is initialised with it
            val session = createSessionIfNotExists()

            // Runs only after createSessionIfNotExists has returned, so the controller always gets
            // the stored or newly saved session.
            recordingController.initialise(session)
            // From then on the screen and the map's recording controls follow the stored session's status.
            observerRecordingSessionUseCase().filterNotNull().collect(DradeToSessionCollector(this@DradeToViewModel))
        }
        // Runs alongside session setup, not after it, because collecting map events also suspends
        // until the scope ends.
        viewModelScope.launch { listenMapCallbacks() }
    }

    /** The recording sheet is shown (true) or gone: the map's recording controls follow it. */
    fun setRecordingBottomSheetState(isShown: Boolean) = viewModelScope.launch {
        // True shows the back, note, zoom and recording controls. False hides the controls and
        // removes everything drawn from the RECORDING source.
        if (isShown) updateMapStateForRecording() else clearRecordingMap()
    }

    /** The map keeps the user's position clear of the sheet. */
    fun onSheetHeightChanged(height: Dp) = viewModelScope.launch {
        // Dp.value is the number of dp, not pixels. For example, a 320.dp sheet becomes a bottom
        // inset of 320.0. Only the bottom inset is passed.
        mapCommands.dispatch(SetPaddingAction(CameraInsets(bottom = height.value.toDouble())))
    }

    /** The back effect goes back; the other one opens the recording details. */
    fun handleEffect(effect: RouteListAction, onBackPress: () -> Unit, onNavigateToRecordingDetails: () -> Unit) {
        // Any other effect value matches neither branch, and neither callback runs.
        when (effect) {
            Sentinel.second -> onBackPress()
            Sentinel.first -> onNavigateToRecordingDetails()
        }
    }

    /**
     * Shows loading while the stored session is read and, if needed, replaced. Loading is turned
     * off just before the session is returned.
     */
    private suspend fun createSessionIfNotExists(): RecordingSession {
        updateState { copy(isLoading = true) }
        // getOrNull turns a failed read into null, which leads to a new session just as a missing
        // one does.
        val existingSession = getRecordingSessionUseCase().getOrNull() as RecordingSession?
        // a missing, just created or draft session is replaced by a new one
        val session = if (existingSession == null ||
            existingSession.recordingStatus in listOf(DradeToStatus.CREATED, DradeToStatus.DRAFT)
        ) {
            // For example, a stored PAUSED or COMPLETED session is kept, but a CREATED or DRAFT
            // one is overwritten. The new session is built from the current time in milliseconds
            // and the navigation args, and is saved before it is used.
            RecordingSession.new(getCurrentTimeMillisUseCase(), args)
                .also { saveRecordingSessionUseCase(it) }
        } else {
            val existingNotes = existingSession.notes
            // Only a kept session redraws its note markers. This call launches its own coroutine,
            // so the markers are drawn without delaying the return.
            updateAnnotationsForNotes(existingNotes)
            existingSession
        }

        // A session read back as COMPLETED is stored as PAUSED before loading ends.
        if (session.recordingStatus == DradeToStatus.COMPLETED) {
            updateRecordingSessionStatusUseCase(DradeToStatus.PAUSED)
        }

        updateState { copy(isLoading = false) }

        return session
    }

    /**
     * Sends one AddViewAnnotationsAction per note, each holding a single annotation. For example,
     * three notes give three dispatches, and an empty list sends nothing.
     */
    private fun updateAnnotationsForNotes(notes: List<DradeToNote>) = viewModelScope.launch {
        notes.forEach { note ->
            mapCommands.dispatch(AddViewAnnotationsAction(listOf(createRecordingNoteAnnotation(note))))
        }
    }

    private suspend fun listenMapCallbacks() {
        // Collecting suspends for as long as the controller emits events, so this must run in its
        // own coroutine and not before other setup steps.
        mapsController.mapEvents.collect { action ->
            logger.logDebug("DradeToViewModel", "Received map action: $action")
            when (action) {
                        MapBackClick -> {
                            // Every screen state leads to the back effect, so back is reported even
                            // while loading.
                            sendEffect(Sentinel.second)
                        }
                        // The controller is paused first, then the stored status is set to PAUSED.
                        // After that the screen and the controls show PAUSED, with isFirstNote
                        // false.
                        PauseDradeToEvent -> {
                            recordingController.pauseRecording()
                            updateRecordingSessionStatusUseCase(DradeToStatus.PAUSED)
                            updateRecordingState(false, DradeToStatus.PAUSED)
                        }
                        ResumeDradeToEvent -> {
                            onResumeRecording()
                        }
                StartDradeTo -> onStartRecording()
                StopDradeTo -> onStopRecording()
                is SaveNoteEvent -> saveNote(action.note)
                // A tap on the map enables the back-on-route button, offers recenter and marks the
                // screen as no longer tracking the location.
                MapTapEvent -> {
                    mapCommands.dispatch(SetBackOnRouteButtonEnabled(true))
                    showRecenter()
                    updateState {
                        copy(
                            isTrackingLocation = false,
                        )
                    }
                }
                Recenter -> {
                    onRecenter()
                }
                // A note marker tapped while recording opens the note; a double tap offers the
                // recenter control, and the end of a pan hands the camera back to the user.
                is OnViewAnnotationClick -> onViewAnnotationClick(action.annotation)
                is OnDoubleClick -> showRecenter()
                // Moving to the user resets the camera to its default rather than just recentering
                // it.
                MoveToUserEvent -> mapCommands.dispatch(DefaultCameraReset)
            }
        }
    }

    /**
     * Sets the map up for an open recording sheet. The back-on-route button starts disabled, and a
     * later MapTapEvent enables it again.
     */
    private suspend fun updateMapStateForRecording() {
        // set visibility of UI elements when showing the map
        mapCommands.dispatch(SetBackButtonVisibility(true))
        // Controls are shown with the stored session's status once it is known, else CREATED.
        mapCommands.dispatch(
            SetRecordingControlsAction(
                visible = true,
                status = stateFlow.value.recordingStatus ?: DradeToStatus.CREATED,
            )
        )
        mapCommands.dispatch(SetAddNoteButtonVisibility(true))
        mapCommands.dispatch(SetZoomButtonsVisibilityAction(true))
        mapCommands.dispatch(SetPaddingAction(CameraInsets(16.0)))
        mapCommands.dispatch(SetBackOnRouteButtonEnabled(false))
    }

    /**
     * Only the controls, route lines and annotations of the RECORDING source are touched. Map
     * elements from other sources stay.
     */
    internal suspend fun clearRecordingMap() {
        // set visibility of UI elements when hiding the map
        mapCommands.dispatch(
            SetRecordingControlsAction(
                visible = false,
                status = DradeToStatus.COMPLETED,
            )
        )
        mapCommands.dispatch(
            RemoveRouteLinesFor(
                source = RenderingElementSource.RECORDING,
            )
        )

        // clear all annotations for the recording
        mapCommands.dispatch(
            ClearAnnotationsForAction(
                source = RenderingElementSource.RECORDING
            )
        )
    }

    /**
     * Launches a coroutine and calls the overload that takes status first. Passing the arguments
     * in this function's own order would call this function again, and it would keep launching
     * itself.
     */
    private fun updateCameraStateForRecordingStatus(
        isFirstNote: Boolean,
        status: DradeToStatus,
    ) = viewModelScope.launch {
        updateCameraStateForRecordingStatus(status, isFirstNote)
    }

    /** The screen, the map's recording controls and the camera follow the recording status. */
    internal suspend fun updateRecordingState(isFirstNote: Boolean, status: DradeToStatus) {
        // The screen state is updated before the map controls, so a later
        // updateMapStateForRecording reads this status from stateFlow.
        updateState { copy(recordingStatus = status) }
        mapCommands.dispatch(SetRecordingControlsAction(visible = true, status = status))
        // The camera update is launched, so this function returns before the camera has moved.
        updateCameraStateForRecordingStatus(isFirstNote, status)
    }

    /**
     * The id depends only on the note id, so a note with id 42 always gets
     * "recording-note-annotation-42". The RECORDING source lets clearRecordingMap remove these
     * markers, and the data carries the note itself along with the marker.
     */
    internal fun createRecordingNoteAnnotation(note: DradeToNote) : MapViewAnnotation {
        val annotationId = "recording-note-annotation-${note.id}"

        return MapViewAnnotation(
            id = annotationId,
            options = MapViewAnnotationOptions(
                point = WellsitePoint(
                    Latitude(note.latitude),
                    Longitude(note.longitude),
                ),
                visible = true,
            ),
            variant = MapViewAnnotationVariant.CircleWithIcon(
                icon = R.drawable.ic_add_note_red,
                size = CircleSize.REGULAR,
                contentDescription = TextResource.fromString("Note")
            ),
            source = RenderingElementSource.RECORDING,
            data = MapViewAnnotationData.RecordingNote(
                note = note,
            )
        )
    }
}
