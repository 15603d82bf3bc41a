/*
 * Hosts a map screen whose behaviour depends on the MapEvent it was launched for. On creation it
 * restores the map state from the saved state handle or, for camera events with nothing saved,
 * jumps to an initial location, then mirrors every later state into the handle. UI calls become
 * controller actions launched on viewModelScope. Most go through the MapActionDispatcher, while
 * clicks and the step after note creation are emitted into the controller's map event flow.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recording.prefill.EditRecording
import app.recording.prefill.MapEvent
import app.recording.prefill.Navigation
import app.recording.prefill.RecordedRouteSaved
import app.recording.prefill.Overview
import app.recording.prefill.Recording
import com.alsatra.wellsitenavigatorusa.core.domain.location.InitialLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.wellsitemaps.cache.tile.MapTileCachingHttpService
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddNoteAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ClearNoteAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetSelectedNoteAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ControllerAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ControllerMarker
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.CreateNoteAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.DeleteAudioAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.DeleteImageAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.LoadSentinelStyle
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapActionDispatcher
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SatelliteStyleAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnClick
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetMapCenter
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.StandardStyleAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig.StyleType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * launchFor is fixed for the life of the view model and gates both the initial camera jump and
 * onCenterChange.
 */
class MapViewModel(
    private val launchFor: MapEvent,
    internal val mapController: WellsiteMapsController,
    internal val navigationController: WellsiteNavigationController,
    internal val savedStateHandle: SavedStateHandle,
    internal val initialLocationUseCase: InitialLocationUseCase,
    private val getLastKnownLocationUseCase: LastKnownLocationUseCase,
    internal val tileCachingService: MapTileCachingHttpService
) : ViewModel() {

    /** Assisted factory: the host hands in the event it was launched for. */
    fun interface Factory {
        fun create(launchFor: MapEvent): MapViewModel
    }

    /**
     * Wraps the same controller whose state and events are exposed below, so actions dispatched
     * here are what change mapState.
     */
    val dispatcher = MapActionDispatcher(mapController)

    val mapState: StateFlow<WellsiteMapsState> = mapController.state
    val pendingEventFlow = mapController.mapEvents
    val renderingState = mapController.renderingState

    /**
     * restoreMapState must read "map_state" before the collector starts, because the collector
     * writes the current StateFlow value into the same key as soon as it runs and could replace
     * the saved state.
     */
    init {
        restoreMapState()
        updateSavedStateHandleWithMapState()

        navigationController.initialise()
    }

    // Restores the map state kept in the saved state handle; otherwise jumps to the initial location.
    internal fun restoreMapState() {
        // Null when nothing was stored under the key, as on a first launch.
        val savedState = savedStateHandle.get<WellsiteMapsState>("map_state")

        val restored = if (savedState != null) {
            // The saved value goes to the controller's restoredState rather than through an
            // action.
            mapController.restoredState.value = savedState
            true
        } else {
            false
        }

        // With Overview and nothing saved, the camera jumps to the initial location. With
        // Navigation and nothing saved, it does not move. With any saved state there is no jump,
        // so the restored view is kept.
        if (!restored && launchFor.isCameraEvent) {
            val cameraType = MapCameraType.JumpTo

            viewModelScope.launch {
                setInitialLocation(cameraType)
            }
        }
    }

    private fun updateSavedStateHandleWithMapState() {
        // Every emission, including the value present when collection starts, overwrites the key;
        // collection ends when viewModelScope is cancelled.
        mapState.onEach { state ->
            savedStateHandle["map_state"] = state
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the event straight to the controller's map events instead of through
     * dispatcher.dispatch, as onClick and addNote do.
     */
    suspend fun dispatch(event: ControllerMarker) {
        emitEvent(event)
    }

    /** Hands a map event to the screens that collect the controller's events. */
    internal suspend fun emitEvent(event: ControllerMarker) {
        mapController.mapEvents.emit(event)
    }

    fun addNote() {
        viewModelScope.launch {
            // If the lookup fails or yields no point, the coroutine ends with no note created and
            // no AddNoteAction emitted.
            val point = getLastKnownLocationUseCase().getOrNull() ?: return@launch

            dispatcher.dispatch(
                CreateNoteAction(
                    coordinate = Coordinate(
                        lat = point.latitude,
                        lon = point.longitude
                    ),
                )
            )

            // Emitted only after the CreateNoteAction dispatch returns, so collectors see it after
            // the note was created.
            dispatch(AddNoteAction)
        }
    }

    fun changeStyle(mapStyleType: StyleType) {
        viewModelScope.launch {
            // Picking the style already shown, for example SATELLITE while on SATELLITE,
            // dispatches nothing.
            if (mapStyleType == mapState.value.styleConfig.styleType) return@launch

            // The when has no else branch, so a new StyleType will not compile until it gets an
            // action here.
            val action: ControllerAction = when (mapStyleType) {
                StyleType.STANDARD -> StandardStyleAction
                StyleType.SATELLITE -> SatelliteStyleAction
                StyleType.SENTINEL -> LoadSentinelStyle.INSTANCE
            }

            dispatcher.dispatch(action)
        }
    }

    fun clearSelectedNote() {
        viewModelScope.launch {
            // A null selection clears the selected note.
            dispatcher.dispatch(SetSelectedNoteAction(null))
        }
    }

    fun deleteImageFromNote() {
        viewModelScope.launch {
            dispatcher.dispatch(DeleteImageAction)
        }
    }

    fun onCenterChange(wellsitePoint: WellsitePoint) {
        viewModelScope.launch {
            // For Navigation, RecordedRouteSaved and EditRecording, center changes are dropped.
            if (launchFor.isCameraEvent)
                dispatcher.dispatch(SetMapCenter(wellsitePoint))
        }
    }

    fun onClearNote() {
        viewModelScope.launch {
            dispatcher.dispatch(ClearNoteAction)
        }
    }

    fun onClick(wellsitePoint: WellsitePoint) {
        viewModelScope.launch {
            // Goes through dispatch, so the click reaches event collectors rather than the
            // dispatcher.
            dispatch(OnClick(wellsitePoint))
        }
    }

    fun onDeleteAudioRecording() {
        viewModelScope.launch {
            dispatcher.dispatch(DeleteAudioAction)
        }
    }

    companion object {
        /**
         * Overview and Recording drive the camera; Navigation, RecordedRouteSaved and EditRecording
         * do not. The when has no else branch, so a new MapEvent type must be classified here.
         */
        private val MapEvent.isCameraEvent: Boolean
            get() = when (this) {
                // Navigation and RecordedRouteSaved are matched by equality, while the other three
                // are matched by type.
                Navigation,
                RecordedRouteSaved,
                is EditRecording -> false

                is Overview,
                is Recording -> true
            }
    }
}
