/*
 * Keeps the map screen's state and processes the commands that change it. Callers queue actions
 * through sendAction. A single coroutine takes them off an unbounded channel in order, and
 * handleAction turns each one into a reducer. The reducer is applied under a mutex to either the
 * map UI state or the rendering state, or it becomes a direct write to the live MapValues. Some
 * actions also have side effects: one-shot events emitted on mapEvents, and file deletions for
 * note audio and images launched in the controller's own scope. Live camera values in mapValues
 * take precedence over the camera state when the current center and zoom are worked out.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.geojson.Geometry
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.ConvertToPointsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.preferences.RemoteConfigValueReader
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.DeleteFileIfChangedUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.filePathOf
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapValues
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState
import app.qualetec.MapsRenderingState
import app.route.model.Route
import logging.AppLog as AppLogger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The controller is its own CoroutineScope, so every launch in the class, including the action
 * loop and file deletions, runs in the context defined below.
 */
class WellsiteMapsController(
    dispatcherProvider: DefaultDispatcherProvider,
    internal val convertToPointsUseCase: ConvertToPointsUseCase,
    internal val deleteFileIfChangedUseCase: DeleteFileIfChangedUseCase,
    getRemoteConfigUseCase: RemoteConfigValueReader
) : CoroutineScope {
    private val controllerScope = this
    /**
     * With a SupervisorJob, a failing child such as a file-deletion launch does not cancel its
     * siblings, so the action-processing coroutine keeps running.
     */
    override val coroutineContext: CoroutineContext =
        dispatcherProvider.defaultDispatcher + SupervisorJob()

    /**
     * Map UI state: camera, navigation, note editing and visibility flags. It is written only
     * through setState in this class. The restoredState getter is the exception: it exposes the
     * same flow directly, and writes made through it do not take stateMutex.
     */
    private val mutableState =
        MutableStateFlow(
            WellsiteMapsState(),
        )
    val state: StateFlow<WellsiteMapsState> = mutableState

    /** The state itself, for a view model that restores a saved one. */
    internal val restoredState: MutableStateFlow<WellsiteMapsState> get() = mutableState

    /**
     * The texture-view flag is read from remote config once, at construction. Changing the config
     * afterwards does not affect an existing controller.
     */
    private val mutableRenderingState =
        MutableStateFlow(
            MapsRenderingState(
                enableTextureView = getRemoteConfigUseCase.getBoolean(
                    RemoteConfigKey.ANDROID_MAPS_TEXTURE_VIEW_ENABLED,
                    false
                )
            )
        )
    val renderingState: StateFlow<MapsRenderingState> = mutableRenderingState

    /**
     * This flow has no replay and no buffer. emit suspends until every current subscriber has
     * taken the event, so a slow collector holds up the action loop. An event emitted while nobody
     * is collecting is lost.
     */
    private val mutableMapEvents = MutableSharedFlow<ControllerMarker>()
    val mapEvents = mutableMapEvents

    /**
     * Live camera and location values. They are updated without a mutex through updateMapValues,
     * and currentCenter and currentZoom read them first.
     */
    private val mutableMapValues = MutableStateFlow(MapValues())
    val mapValues: StateFlow<MapValues> = mutableMapValues

    /**
     * With unlimited capacity, send never suspends for lack of space. Actions are handled strictly
     * in the order they were sent.
     */
    private val actions = Channel<ControllerAction>(Channel.UNLIMITED)

    /**
     * There is one lock per state flow, so a rendering update and a UI-state update never wait on
     * each other.
     */
    private val stateMutex = Mutex()
    private val renderingMutex = Mutex()

    init {
        // Processes queued actions one at a time
        launch {
            // Each action finishes, including any suspending emit, before the next one starts.
            // Later actions therefore always see the state left by earlier ones.
            for (action in actions) {
                handleAction(action)
            }
        }
    }

    suspend fun sendAction(action: ControllerAction) {
        // This only enqueues the action. The state changes later, on the action loop, so reading
        // state right after sendAction may still show the old value.
        actions.send(action)
    }

    /**
     * The read-modify-write happens under the lock, so concurrent setState calls cannot lose an
     * update. Kotlin's Mutex is not reentrant, so a reducer that calls setState again would
     * suspend forever.
     */
    private suspend fun setState(reducer: suspend WellsiteMapsState.() -> WellsiteMapsState) {
        stateMutex.withLock {
            mutableState.value = mutableState.value.reducer()
        }
    }

    private suspend fun setRenderingState(reducer: suspend MapsRenderingState.() -> MapsRenderingState) {
        renderingMutex.withLock {
            mutableRenderingState.value = mutableRenderingState.value.reducer()
        }
    }

    /**
     * Suspends until current subscribers have received the event (see mapEvents).
     */
    private suspend fun emitEvent(event: ControllerMarker) {
        mutableMapEvents.emit(event)
    }

    /**
     * Prefers the live map center and falls back to the camera state's center. The result is null
     * only when both are null.
     */
    fun currentCenter(): WellsitePoint? = mapValues.value.center ?: state.value.cameraState.center

    /**
     * Follows the same precedence as currentCenter, with a last fallback: if the map zoom and the
     * camera zoom are both null, the result is 14.0.
     */
    fun currentZoom(): Double = mapValues.value.zoom ?: state.value.cameraState.zoom ?: 14.0

    // Actions
    private suspend fun handleAction(action: ControllerAction) {
        // Most branches only pick a reducer. Note media, navigation completion, re-routing, routes
        // and styles go to the private helpers below, which add logging, events or file deletion.
        when (action) {
            is AddRouteLinesAction -> {
                setRenderingState {
                    addRouteLinesState(this, action.routeLines)
                }
            }

            is AddViewAnnotationsAction -> {
                setRenderingState {
                    addViewAnnotationState(this, action.viewAnnotations)
                }
            }

            is UpdateViewAnnotation -> {
                setRenderingState {
                    updateViewAnnotation(true, action.viewAnnotation)
                }
            }

            is ClearAnnotationsForAction -> {
                setRenderingState {
                    clearAnnotationsForState(this, action.source)
                }
            }

            is RemoveRouteLinesFor -> {
                setRenderingState {
                    // The action object is invoked with the current rendering state and acts as
                    // its own reducer. The SetBackOnRouteButtonEnabled, SetBackButtonVisibility
                    // and SetAddNoteButtonVisibility branches do the same with the UI state.
                    action(this)
                }
            }

            is RemoveRouteLines -> {
                setRenderingState {
                    action(this)
                }
            }

            // Route recording: dynamic line from recorded points, static line from a polyline.
            is UpdateRouteLinePointsAction -> {
                // The recording draws two lines under different fixed ids. This one is rebuilt
                // from recorded points, and the next branch fills a separate line from a polyline,
                // so the two never overwrite each other.
                setRenderingState {
                    updateRouteLinePoints(
                        "route-recording-dynamic-line-id",
                        action.points,
                        this,
                    )
                }
            }

            is UpdateRouteLineWithPolylineAction -> {
                setRenderingState {
                    updateRouteLineWithPolyline(
                        "route-recording-static-line-id",
                        action.polyline,
                    )
                }
            }

            is OnNoteDescriptionChanged -> {
                setState {
                    onNoteDescriptionChanged(action.description)
                }
            }

            is CreateNoteAction -> {
                setState {
                    createNoteState(this, action.coordinate)
                }
            }

            is AddImageToNoteAction -> {
                // Deleting an image goes through the same helper with a null path, so both cases
                // share the file cleanup.
                updateImageOnNote(action.mediaPath)
            }

            DeleteImageAction -> {
                updateImageOnNote(null)
            }

            is AddAudioToNoteAction -> {
                setState {
                    addAudioToNoteState(this, action.mediaPath)
                }
            }

            DeleteAudioAction -> {
                deleteAudio()
            }

            RecordAudioAction -> {
                setState {
                    onRecordAudio()
                }
            }

            is SaveNoteAction -> {
                // All four paths are read before anything is launched, so the cleanup uses the
                // note as it was when the save was handled. The original path and the current path
                // are passed, in that order, for audio and for image.
                val audioFilePath =
                    state.value.uiConfig.noteCreateOrEditConfig.originalAudio?.filePathOf()
                val currentAudioFilePath =
                    state.value.uiConfig.noteCreateOrEditConfig.audio?.filePathOf()
                val imageFilePath =
                    state.value.uiConfig.noteCreateOrEditConfig.originalImage?.filePathOf()
                val currentImageFilePath =
                    state.value.uiConfig.noteCreateOrEditConfig.image?.filePathOf()
                // The deletions run concurrently, and the save event below is emitted without
                // waiting for them.
                launch {
                    deleteFileIfChangedUseCase(audioFilePath, currentAudioFilePath)
                    deleteFileIfChangedUseCase(imageFilePath, currentImageFilePath)
                }
                emitEvent(SaveNoteEvent(action.note))
            }

            ClearNoteAction -> {
                setState {
                    clearNoteState(this)
                }
            }

            ShowRecenterAction -> {
                setState {
                    withRecenterShown()
                }
            }

            is RecenterCameraAction -> {
                // The camera state is captured before the branch. The non-navigation path keeps
                // its center and zoom and only changes pitch to 45.0 and type to Follow.
                val currentCameraState = state.value.cameraState
                if (state.value.navigationState.enabled) {
                    // With navigation on, recentering hands the camera to the navigation following
                    // mode and does not build a camera itself. The same update is used by
                    // SetNavigationFollowingCameraAction.
                    AppLogger.logInfo("WellsiteMapsController", "setNavigationFollowingCamera")
                    setState {
                        NavigationFollowingCameraUpdate()(this)
                    }
                } else {
                    setState {
                        followingCameraState(this, 
                            currentCameraState.copy(
                                pitch = 45.0,
                                type = MapCameraType.Follow,
                            )
                        )
                    }
                }
            }

            MapUserLocationEvent -> {
                setState {
                    hideRecenter()
                }
            }

            SetCameraToIdleAction -> {
                setState {
                    idleCameraState(this)
                }
            }

            is SetOverviewCameraAction -> updateOverviewCamera(
                action.geometry
            )

            is SetFollowingCamera -> {
                setState {
                    followingCameraState(this, action.camera)
                }
            }

            is SetNavigationUIVisibility -> {
                setNavigationUiVisibility(action.visible)
            }

            is SetManeuverBannerVisibility -> {
                setState {
                    maneuverBannerVisibilityState(this, action.visible)
                }
            }

            is SetVoiceCommandVisibilityAction -> {
                setState {
                    withVoiceCommandVisibility(action.visible)
                }
            }

            is SetBackOnRouteButtonEnabled -> {
                setState {
                    action(this)
                }
            }

            is SetNavigationCameraEnabled -> {
                setState {
                    NavigationCameraEnabledUpdate(action.enabled)(this)
                }
            }

            is SetNavigationRouteLineVisibility -> {
                setState {
                    NavigationRouteLineVisibilityUpdate(action.visible)(this)
                }
            }

            is SetRouteArrowVisibility -> {
                setState {
                    routeArrowVisibilityUpdate(action.visible, this)
                }
            }

            is SetBackButtonVisibility -> {
                setState {
                    action(this)
                }
            }

            is SetZoomButtonsVisibilityAction -> {
                setState {
                    withZoomButtonsVisibility(action.visible)
                }
            }

            is SetMapLoading -> {
                setState {
                    mapLoadingState(this, action.loading)
                }
            }

            is SetVoiceCommandAction -> {
                // Because this when is used as an expression over the enum, adding a new
                // VoiceCommandState stops compilation until a volume is chosen for it. ON maps to
                // 1f and OFF to 0f.
                val volume = when (action.voiceCommandState) {
                    VoiceCommandState.ON -> 1f
                    VoiceCommandState.OFF -> 0f
                }
                setState {
                    withVoiceCommandState(action.voiceCommandState, volume)
                }
            }

            is SetMapCenter -> {
                // The next four branches write mapValues directly and do not go through
                // stateMutex.
                updateMapValues {
                    copy(
                        center = action.center
                    )
                }
            }

            is SetMapZoom -> {
                updateMapValues {
                    copy(
                        zoom = action.zoom
                    )
                }
            }

            is SetMapMatchedLocation -> {
                // A location equal to the stored one is skipped without building a copy, so
                // repeated identical fixes cause no write.
                if (mapValues.value.matchedLocation != action.matchedLocation) {
                    updateMapValues {
                        copy(
                            matchedLocation = action.matchedLocation
                        )
                    }
                }
            }

            is SetMapRawLocation -> {
                updateMapValues {
                    copy(
                        rawLocation = action.rawLocation
                    )
                }
            }

            is SetNavigationEnabled -> {
                AppLogger.logInfo("WellsiteMapsController", "setNavigationEnabled: enabled: true")
                setState {
                    NavigationEnabledUpdate(true)(this)
                }
            }

            is SetNoteDetailsVisibility -> {
                setState {
                    NoteDetailsVisibilityUpdate(false)(this)
                }
            }

            ClearRerouteState -> {
                endReRoute()
            }

            ReRouteStartedEvent -> {
                startReRoute()
            }

            is SetRouteAction -> {
                updateRoute(action.route)
            }

            SetNavigationFollowingCameraAction -> {
                AppLogger.logInfo("WellsiteMapsController", "setNavigationFollowingCamera")
                setState {
                    NavigationFollowingCameraUpdate()(this)
                }
            }

            CompleteNavigationAction -> {
                completeNavigation()
            }

            is OffRouteState -> {
                AppLogger.logInfo("WellsiteMapsController", "setOffRoute: offRoute: ${action.offRoute}")
                setState {
                    OffRouteUpdate(action.offRoute, action.reRoutingBlocked)(this)
                }
            }

            is RequestOverviewCameraEvent -> {
                setState {
                    NavigationOverviewCameraUpdate(null)(this)
                }
            }

            SetNavigationIdleCameraAction -> {
                setState {
                    NavigationIdleCameraUpdate()(this)
                }
            }

            SatelliteStyleAction -> {
                setMapStyle(MapsStyleConfig.StyleType.SATELLITE)
            }

            LoadSentinelStyle.INSTANCE -> {
                setMapStyle(MapsStyleConfig.StyleType.SENTINEL)
            }

            StandardStyleAction -> {
                setMapStyle(MapsStyleConfig.StyleType.STANDARD)
            }

            is MoveToLocation -> {
                setState {
                    moveToLocation(
                        location = action.location,
                        type = action.type
                    )
                }
            }

            is DefaultCameraReset -> {
                setState {
                    moveCameraControlToUser(this@WellsiteMapsController)
                }
            }

            is ZoomIn -> {
                setState {
                    ZoomInUpdate(this@WellsiteMapsController, action.step)(this)
                }
            }

            is ZoomOut -> {
                setState {
                    ZoomOutUpdate(this@WellsiteMapsController, action.step)(this)
                }
            }

            is SetPaddingAction -> {
                setState {
                    // When no extra camera padding is given, a default CameraInsets is used, so
                    // the update always receives a non-null value.
                    PaddingUpdate(action.padding, action.extraCameraPadding ?: CameraInsets())(this)
                }
            }

            is ZoomInWithAnchor -> {
                // The step is fixed at 1. The anchor is taken from the first non-null of: the
                // action's anchor, the live center, the camera center. For example, with all three
                // null the zoom anchors on WellsitePoint.ZERO.
                setState {
                    ZoomInWithAnchorUpdate(
                        this@WellsiteMapsController,
                        step = 1,
                        anchor = action.anchor ?: currentCenter() ?: state.value.cameraState.center ?: WellsitePoint.ZERO,
                    )(this)
                }
            }

            is SetEditNoteDetails -> {
                setState {
                    editNoteDetailsState(this, action.note)
                }
            }

            is SetSelectedNoteAction -> {
                setState {
                    selectedNoteUpdate(action.note, this)
                }
            }

            is SetResumeNavigationVisibility -> {
                setState {
                    resumeNavigationVisibilityUpdate(action.visible, this)
                }
            }

            EndRoute -> {
                stopNavigation()
            }

            is SetLocationPuck -> {
                setState {
                    locationPuckState(this, action.locationPuck)
                }
            }

            is OnTripProgressDataUpdate -> {
                val newTripProgressData = action.tripProgressData
                val currentTripProgressData = state.value.navigationState.tripProgressData
                // The reducer is skipped when the progress data equals what is already stored,
                // which avoids rewriting the state on every identical progress tick.
                if (newTripProgressData != currentTripProgressData) {
                    setState {
                        TripProgressDataUpdate(newTripProgressData)(this)
                    }
                }
            }

            is SetSkipStopsBottomSheetVisibility -> {
                setState {
                    skipStopsBottomSheetUpdate(action.visible, this)
                }
            }

            is SetRecordingControlsAction -> {
                setState {
                    recordingControlsUpdate(action.visible, action.status, this)
                }
            }

            is SetAddNoteButtonVisibility -> {
                setState {
                    action(this)
                }
            }
        }
    }


    /**
     * Both paths are captured before the state changes. The current image becomes existingFilePath
     * and the original becomes newFilePath, and the deletion runs asynchronously after the new
     * path is applied.
     */
    private suspend fun updateImageOnNote(path: MediaPath?) {
        val originalImageFilePath =
            state.value.uiConfig.noteCreateOrEditConfig.originalImage?.filePathOf()
        val imageFilePath =
            state.value.uiConfig.noteCreateOrEditConfig.image?.filePathOf()
        setState {
            imageOnNoteState(this, path)
        }
        // Runs as a separate child of the controller scope. handleAction returns without waiting
        // for the file operation.
        launch {
            deleteFileIfChangedUseCase(
                existingFilePath = imageFilePath,
                newFilePath = originalImageFilePath
            )
        }
    }

    /**
     * This is public and non-suspending, and it takes no lock. The read and the write are two
     * separate steps, so the update is atomic only when no other call runs at the same moment.
     * Calls from the action loop are sequential.
     */
    fun updateMapValues(block: MapValues.() -> MapValues) {
        val updated = mutableMapValues.value.block()
        mutableMapValues.value = updated
    }

    /**
     * The state is updated before RouteCompletedEvent is emitted, so a collector reacting to the
     * event already sees the completed navigation state.
     */
    private suspend fun completeNavigation() {
        AppLogger.logInfo("WellsiteMapsController", "setNavigationComplete")
        setState {
            NavigationCompleteUpdate()(this)
        }
        emitEvent(RouteCompletedEvent)
    }

    /**
     * The seven sub-actions are handled inline, not queued, so they apply in this order before any
     * queued action. Each one is its own setState, so collectors may observe the intermediate
     * states between them.
     */
    private suspend fun setNavigationUiVisibility(show: Boolean) {
        handleAction(SetNavigationCameraEnabled(show))
        handleAction(SetVoiceCommandVisibilityAction(show))
        handleAction(SetManeuverBannerVisibility(show))
        handleAction(SetBackOnRouteButtonEnabled(show))
        handleAction(SetNavigationRouteLineVisibility(show))
        handleAction(SetRouteArrowVisibility(show))
        handleAction(SetZoomButtonsVisibilityAction(show))
    }

    /**
     * The geometry is stored in the rendering state before the UI camera switches to overview. A
     * collector that reacts to the camera change can therefore find the geometry already in place.
     */
    private suspend fun updateOverviewCamera(geometry: Geometry) {
        setRenderingState {
            copy(overviewCameraGeometry = geometry)
        }
        setState {
            OverviewCameraUpdate(null)(this)
        }
    }

    /**
     * The re-route flag is cleared before HideRecenterEvent goes out. startReRoute below mirrors
     * this, setting the flag and then emitting ShowRecenterEvent.
     */
    private suspend fun endReRoute() {
        setState {
            ReRouteEndedUpdate()(this)
        }
        emitEvent(HideRecenterEvent)
    }


    private suspend fun startReRoute() {
        setState {
            reRouteStartedUpdate(this)
        }
        emitEvent(ShowRecenterEvent)
    }

    /**
     * The route is logged through its string form. Instructions go to the rendering state first,
     * and the route's stops to the UI state after.
     */
    private suspend fun updateRoute(route: Route) {
        AppLogger.logInfo("WellsiteMapsController", "setRoute: route: $route")
        setRenderingState {
            routeInstructionsUpdate(route, 0, this)
        }
        setState {
            routeStopsUpdate(route, this)
        }
    }

    /**
     * Switching style only records the requested style type in the UI state. Loading the style is
     * left to whoever observes the state.
     */
    private suspend fun setMapStyle(styleType: MapsStyleConfig.StyleType) {
        setState {
            loadMapStyle(styleType)
        }
    }

    /**
     * This function has no suspension points and changes nothing itself. It returns a copy of the
     * given state, but it also reads the live center through currentCenter, so its result depends
     * on mapValues at the time of the call.
     */
    internal fun applyZoom(
        state: WellsiteMapsState,
        zoom: Double,
        anchor: WellsitePoint?
    ): WellsiteMapsState {
        val cameraState = state.cameraState

        // Overview, geometry-overview and idle cameras switch to EaseTo so the zoom is animated
        // from the current view. Follow and other types are kept unchanged.
        val cameraType = when (cameraState.type) {
            is MapCameraType.Overview,
            is MapCameraType.OverviewWithGeometry,
            is MapCameraType.Idle -> MapCameraType.EaseTo

            else -> cameraState.type
        }

        // The zoom is clamped to 0.0..22.0, so 23.5 becomes 22.0 and -1.0 becomes 0.0. The center
        // is always reset to currentCenter(), and a null anchor falls back to that same center,
        // which can itself be null.
        return state.copy(
            cameraState = cameraState.copy(
                zoom = zoom.coerceIn(0.0..22.0),
                center = currentCenter(),
                anchor = anchor ?: currentCenter(),
                type = cameraType,
            )
        )
    }

    /**
     * The route instructions and overview geometry are cleared from the rendering state before the
     * UI state leaves navigation.
     */
    private suspend fun stopNavigation() {
        AppLogger.logInfo("WellsiteMapsController", "endNavigation")
        setRenderingState {
            copy(instructions = null, overviewCameraGeometry = null)
        }
        setState {
            endNavigation()
        }
    }

    /**
     * This follows the same pattern as the image helper. Both paths are read before the audio is
     * cleared, then the current audio path is passed as existingFilePath and the original as
     * newFilePath to an asynchronous deletion.
     */
    private suspend fun deleteAudio() {
        val originalAudioFilePath =
            state.value.uiConfig.noteCreateOrEditConfig.originalAudio?.filePathOf()
        val audioFilePath =
            state.value.uiConfig.noteCreateOrEditConfig.audio?.filePathOf()
        setState {
            clearAudioFromNoteState(this)
        }
        launch {
            deleteFileIfChangedUseCase(
                existingFilePath = audioFilePath,
                newFilePath = originalAudioFilePath
            )
        }
    }
}
