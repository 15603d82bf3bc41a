/*
 * Drives the recording details screen: it loads either the live recording session or a saved
 * DradeTo, shows its route and notes on the map, and edits its title, description and hazmat flag
 * in screen state. Loaders turn a use-case result into a DradeToSource and a polyline, then pass
 * them to RecordingDetailsViewModelStateReducer. The map is drawn in its own launched coroutine,
 * so the state update does not wait for it. Saving rebuilds a DradeTo from the session, overlays
 * the edited fields from stateFlow, stores it and deletes the session. Map events come back
 * through listenMapCallbacks, which routes them to handlers or to the MapActionDispatcher.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dradeto.serialization.DradeTo
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import app.util.sentinel.Sentinel
import app.cache.RemoteConfigProvider
import app.dradeto.serialization.RecordingSession
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.circle.CircleSize
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.JsonToLineStringGeometryUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.LineStringToPolylineUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.PolylineToLineStringUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.CreateOrUpdateDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.GetDradeToUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.DeleteRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.GetRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.time.DateTimeUseCase
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapActionDispatcher
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapTapEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.CameraIdleEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToUserEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnDoubleClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.Recenter
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SaveNoteEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ShowRecenterAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ZoomOutCameraIdleEvent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToLocation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnLongClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnViewAnnotationClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetEditNoteDetails
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Latitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Longitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationData
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationOptions
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationVariant
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource
import kotlinx.coroutines.launch
import logging.AppLog
import app.recording.navigation.NoRecordingId
import app.recording.navigation.DradeToDetails as RouteRecordingDetailsArgs
import java.util.UUID
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.initialiseDetails as loadRecordingDetails

/**
 * Holds screen state in DradeToDetailsState through BaseViewModel; the RemoteConfigProvider here
 * only supplies the title length limit.
 */
class DradeToDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    internal val args: RouteRecordingDetailsArgs,
    internal val getLastKnownLocationUseCase: LastKnownLocationUseCase,
    private val getRecordingSessionUseCase: GetRecordingSessionUseCase,
    private val getDradeToUseCase: GetDradeToUseCase,
    internal val deleteRecordingSessionUseCase: DeleteRecordingSessionUseCase,
    internal val polylineToLineStringUseCase: PolylineToLineStringUseCase,
    private val createOrUpdateDradeToUseCase: CreateOrUpdateDradeToUseCase,
    private val getCurrentTimeMillisUseCase: DateTimeUseCase,
    private val jsonToLineStringGeometryUseCase: JsonToLineStringGeometryUseCase,
    private val lineStringToPolylineUseCase: LineStringToPolylineUseCase,
    private val dradeToTitleValidator: RemoteConfigProvider,
    internal val wellsiteMapsController: WellsiteMapsController,
    internal val dispatcherProvider: DefaultDispatcherProvider,
) : BaseViewModel<DradeToDetailsState>(savedStateHandle = savedStateHandle) {
    /**
     * Wraps the same controller that listenMapCallbacks collects from, so actions dispatched here
     * reach the map that produced the events.
     */
    internal val mapControllerAdapter = MapActionDispatcher(wellsiteMapsController)
    internal val logger = AppLog

    /**
     * The three loaders start independently. The camera jump, the recording load and the map state
     * update can therefore finish in any order, and none of them waits for another.
     */
    init {
        viewModelScope.launch {
            initialiseDetails()
        }
        // The recording (the session or a saved one) loads through the extension that the private
        // member above shares its name with.
        loadRecordingDetails()

        viewModelScope.launch {
            updateMapStateForRecordingDetails()
        }

        // The limit is read once into state for display; UpdateTitle reads it again before
        // accepting each edit.
        val titleMaxLength = dradeToTitleValidator.readInt(RemoteConfigKey.ROUTE_RECORDING_TITLE_MAX_LENGTH)
        updateState { copy(titleMaxLength = titleMaxLength) }
    }

    /**
     * Supplies a default DradeToDetailsState with no recording and no notes.
     */
    override fun currentState(): DradeToDetailsState = DradeToDetailsState()

    /**
     * No known location means no camera move; getOrNull turns a failed lookup into that same
     * silent case.
     */
    private suspend fun initialiseDetails() {
        val lastKnownLocation = getLastKnownLocationUseCase().getOrNull()
        if (lastKnownLocation != null) {
            wellsiteMapsController.sendAction(MoveToLocation(
                WellsitePoint(
                    Latitude(lastKnownLocation.latitude),
                    Longitude(lastKnownLocation.longitude),
                ),
                MapCameraType.JumpTo,
            ))
        }
    }

    /**
     * On Success, the session's own polyline is used as is, with no JSON conversion, unlike
     * getPolyline for saved recordings. Any other result sends the Sentinel.first effect and
     * leaves the state unchanged.
     */
    internal suspend fun loadRecordingSession() {
        val res = getRecordingSessionUseCase()
        if (res is Success) {
            val recordingSession = res.data as RecordingSession

            val polyline = recordingSession.polyline
            // Launched so the reducer below runs at once rather than after the map has been
            // redrawn.
            viewModelScope.launch {
                updateMapForRecording(polyline, recordingSession.notes)
            }

            updateState(
                block = {
                    RecordingDetailsViewModelStateReducer.reduce(
                        state = this,
                        recordingSource = DradeToSource.RecordingSession(recordingSession),
                        polyline = recordingSession.polyline,
                    )
                },
            )
        } else {
            sendEffect(Sentinel.first)
        }
    }

    internal suspend fun loadRecordingToEdit(id: Int) {
        // Both an error and an absent recording become Failure. For example, an id that matches
        // nothing yields null, then Failure(), and loadRecording sends Sentinel.first.
        val res = getDradeToUseCase(id).getOrNull()?.let { Success(it) } ?: Failure()
        loadRecording(res)
    }

    /**
     * Same as the id overload, but looks the recording up by its string key.
     */
    internal suspend fun loadRecordingToEdit(key: String) {
        val res = getDradeToUseCase(key).getOrNull()?.let { Success(it) } ?: Failure()
        loadRecording(res)
    }

    /**
     * Builds the map marker for one note. The id embeds note.id, so notes with distinct ids get
     * distinct annotations. The note travels in data so a later click can be traced back to it.
     */
    internal fun createRecordingNoteAnnotation(note: DradeToNote): MapViewAnnotation {
        return MapViewAnnotation(
            id = "recording-details-note-annotation-${note.id}",
            options = MapViewAnnotationOptions(
                point = WellsitePoint(Latitude(note.latitude), Longitude(note.longitude)),
                allowOverlap = true,
            ),
            variant = MapViewAnnotationVariant.CircleWithIcon(
                icon = R.drawable.ic_add_note_red,
                size = CircleSize.REGULAR,
                contentDescription = TextResource.fromString("Note"),
            ),
            source = RenderingElementSource.RECORDING_DETAILS,
            data = MapViewAnnotationData.RecordingNote(note),
        )
    }

    /**
     * collect suspends for as long as mapEvents emits, so the caller must launch this in a
     * coroutine of its own or it will block whatever follows.
     */
    internal suspend fun listenMapCallbacks() {
        wellsiteMapsController.mapEvents.collect { mapEvent ->
            when (mapEvent) {
                is OnLongClick -> onLongClick(mapEvent.wellsitePoint)
                // A settled camera or a double tap offers the recenter control; the end of a pan
                // hands the camera back to the user; a note saved in the editor joins the notes.
                CameraIdleEvent, ZoomOutCameraIdleEvent, is OnDoubleClick -> mapControllerAdapter.dispatch(ShowRecenterAction)
                MoveToUserEvent -> moveCameraControlToUser()
                Recenter -> onRecenter()
                is SaveNoteEvent -> saveNote(mapEvent.note)
                MapTapEvent -> {
                    // Map-level clicks are ignored; only item clicks matter for recording details
                }

                is OnViewAnnotationClick -> {
                    // Only note annotations open the note editor; annotations carrying any other
                    // data are logged by class name and otherwise ignored.
                    when (val data = mapEvent.annotation.data) {
                        is MapViewAnnotationData.RecordingNote -> {
                            mapControllerAdapter.dispatch(SetEditNoteDetails(data.note))
                        }

                        else -> {
                            logger.logWarning(
                                message = "Unhandled annotation data type: ${data::class.java.name}",
                                tag = "DradeToDetailsViewModel",
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared tail of both loadRecordingToEdit overloads. On Success, it converts the polyline
     * through getPolyline, draws it together with the notes, and reduces state with a
     * LocalRecording source.
     */
    suspend fun loadRecording(res: ValueHolder<DradeTo>) {
        when (res) {
            is Failure -> sendEffect(Sentinel.first)
            is Success -> {
                val recording = res.data
                val polyline = getPolyline(recording)
                viewModelScope.launch {
                    updateMapForRecording(polyline, recording.notes)
                }
                updateState(
                    block = {
                        RecordingDetailsViewModelStateReducer.reduce(
                            state = this,
                            recordingSource = DradeToSource.LocalRecording(recording),
                            polyline = polyline,
                        )
                    },
                )
            }
        }
    }

    /**
     * Returns null when no session exists. Otherwise it builds a new record with a random UUID key
     * and NOT_SYNCED status, and stamps both time fields with the same reading.
     */
    private suspend fun createDradeToFromSession(): DradeTo? {
        val recordingSession = getRecordingSessionUseCase().getValue() as RecordingSession?
        return recordingSession?.let {
            val timestamp = getCurrentTimeMillisUseCase()
            // A polyline that fails to convert leaves geoJson as an empty string instead of
            // throwing, so the save still goes ahead.
            val geoJson = runCatching {
                polylineToLineStringUseCase.polylineToLineString(it.polyline).toJson()
            }.getOrDefault("")

            DradeTo(
                UUID.randomUUID().toString(),
                null,
                0,
                it.name,
                it.description,
                it.isHazmat,
                DradeToSyncStatus.NOT_SYNCED,
                geoJson,
                it.stops,
                it.notes,
                timestamp,
                timestamp,
            )
        }
    }

    /**
     * Saves the recording built from the session, with the name, description, hazmat flag and notes as
     * edited on this screen, then removes the session.
     */
    private suspend fun saveRecording() {
        // Without a session there is nothing to save, and the session delete is skipped as well.
        val dradeTo = createDradeToFromSession() ?: return
        // One snapshot supplies every edited field, so all four fields come from the same state.
        val state = stateFlow.value
        createOrUpdateDradeToUseCase(
            dradeTo.copy(name = state.routeName, description = state.routeDescription, isHazmat = state.isHazmat, notes = state.notes)
        )
        deleteRecordingSession()
    }

    /**
     * Suspending work is launched in viewModelScope, so onEvent returns at once. Field edits
     * instead update state synchronously through the reducer.
     */
    fun onEvent(event: RecordingDetailsEvent) {
        when (event) {
            CloseSheetEvent -> viewModelScope.launch {
                onDeleteClick()
            }

            RecordingEventPrimary -> viewModelScope.launch {
                onAddNote()
            }

            // Secondary stores the recording before deleting the session; Tertiary below deletes
            // the session without saving.
            RecordingEventSecondary -> viewModelScope.launch {
                saveRecording()
            }

            RecordingEventTertiary -> {
                viewModelScope.launch {
                    deleteRecordingSession()
                }
            }

            is UpdateDescription -> updateState(
                block = {
                    RecordingDetailsViewModelStateReducer.reduce(
                        state = this,
                        description = event.description,
                    )
                },
            )

            is UpdateHazmatEvent -> updateState(
                block = {
                    RecordingDetailsViewModelStateReducer.reduce(
                        state = this,
                        isHazmat = event.isHazmat,
                    )
                },
            )

            is UpdateTitle -> {
                val title = event.title
                // Reading the limit on every edit means a changed remote value applies to the next
                // keystroke.
                val maxLength = dradeToTitleValidator.readInt(RemoteConfigKey.ROUTE_RECORDING_TITLE_MAX_LENGTH)

                // An edit that would exceed the limit is dropped rather than trimmed. For example,
                // with a limit of 40, a 41-character title is ignored and the previous title stays
                // in state.
                if (title.length <= maxLength) {
                    updateState(
                        block = {
                            RecordingDetailsViewModelStateReducer.reduce(
                                state = this,
                                title = title,
                            )
                        },
                    )
                }
            }

            is BottomSheetHeightChanged -> viewModelScope.launch {
                onBottomSheetHeightChanged(event.height)
            }

            NavigateBackEvent -> viewModelScope.launch {
                navigateBack()
            }
        }
    }

    /**
     * Non-suspending entry point, so the UI can clear the map without a coroutine of its own.
     */
    fun clearRecordingDetailsMap() {
        viewModelScope.launch {
            clearRecordingDetailsMapState()
        }
    }

    /**
     * When launchedFor is NoRecordingId, the stored polyline is used directly. Otherwise
     * recording.polyline holds LineString JSON, which is parsed and then re-encoded as a polyline
     * for the map.
     */
    private suspend fun getPolyline(recording: DradeTo): String =
        if (args.launchedFor == NoRecordingId) {
            recording.polyline
        } else {
            jsonToLineStringGeometryUseCase
                .jsonToLineString(recording.polyline, false)
                .let { line -> lineStringToPolylineUseCase.lineStringToPolyline(line) }
        }
}
