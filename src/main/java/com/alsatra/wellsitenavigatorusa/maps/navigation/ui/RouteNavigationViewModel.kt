/*
 * Runs the route navigation screen. On creation it shows the navigation controls, starts the trip
 * and navigation, and then redraws the map's navigation layer each time the sanitised session
 * emits a route. Map events from the controller and NavigationAction values sent through onEvent
 * are both logged before they are handled. Every map change goes to one WellsiteMapsController,
 * either directly or through mapEventDispatcher, and every drawn annotation and line is tagged
 * with the NAVIGATION source, so a single clear call for that source removes it all.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetRouteAction
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.initialiseMapboxNavigation as startTripForNavigation
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.circle.CircleSize
import com.alsatra.wellsitenavigatorusa.core.domain.geometry.GenerateLineArcFromPointsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.CreateStopsListForNavigationProgressUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.GetNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddRouteLinesAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddViewAnnotationsAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ClearAnnotationsForAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.DefaultCameraReset
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapActionDispatcher
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToLocation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RemoveRouteLinesFor
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetNavigationUIVisibility
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetPaddingAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetResumeNavigationVisibility
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Latitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Longitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationData
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationOptions
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationVariant
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toWellsitePointFromLatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AppLog
import app.navigation.routes.NavigationArgs
import app.route.model.Route
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.ObserveSanitisedNavigationSessionUseCase

/**
 * args.showUserLocation decides whether moveToUserLocation may move the camera. The sanitised
 * session use case is only handed to init and is not kept as a property.
 */
class RouteNavigationViewModel(
    private val args: NavigationArgs,
    savedStateHandle: SavedStateHandle,
    observeSanitisedNavigationSessionUseCase: ObserveSanitisedNavigationSessionUseCase,
    internal val observeNavigationSessionUseCase: ObserveNavigationSessionUseCase,
    private val generateLineArcFromPointsUseCase: GenerateLineArcFromPointsUseCase,
    internal val createStopsListForNavigationProgressUseCase: CreateStopsListForNavigationProgressUseCase,
    getNavigationSessionUseCase: GetNavigationSessionUseCase,
    private val getLastKnownLocationUseCase: LastKnownLocationUseCase,
    private val wellsiteMapsController: WellsiteMapsController,
    internal val wellsiteNavigationController: WellsiteNavigationController,
    internal val logger: AppLog = AppLog,
) : BaseViewModel<RouteNavigationState>(savedStateHandle) {

    /** Assisted factory: the destination hands in its navigation arguments. */
    fun interface Factory {
        fun create(args: NavigationArgs): RouteNavigationViewModel
    }

    /**
     * Actions dispatched through this go to the same controller that updateMapForRouteNavigation
     * sends to directly, so both paths change the same map.
     */
    internal val mapEventDispatcher = MapActionDispatcher(wellsiteMapsController)
    internal val uiJob = Job()
    internal var stopsJob: Job = Job()
    internal var sessionJob: Job = Job()

    /**
     * Maps each controller state to its trip progress data. The result is a cold Flow, so nothing
     * is mapped until something collects it, and each collector runs the mapping on its own.
     */
    val navigationProgress = wellsiteMapsController.state.map { it.navigationState.tripProgressData }

    /**
     * Gives the base class a default RouteNavigationState; nothing in it is taken from args or
     * from the session.
     */
    override fun currentState(): RouteNavigationState {
        return RouteNavigationState()
    }

    /**
     * Each step starts its own coroutine or collector in viewModelScope, so none of them waits for
     * another to finish before the next one is started.
     */
    init {
        updateUiControlsForNavigation()

        initialiseMapboxNavigation()

        observeNavigationSession(observeSanitisedNavigationSessionUseCase)

        handleMapCallbacks()

    }

    private fun updateUiControlsForNavigation() {
        viewModelScope.launch {
            setNavigationUiVisibility(
                visible = true,
            )
        }
    }

    private fun initialiseMapboxNavigation() {
        viewModelScope.launch {
            // This calls the imported top-level function through its alias; a plain
            // initialiseMapboxNavigation() here would resolve to this member and call itself.
            startTripForNavigation()
            // Off-route changes from now on start re-routing.
            wellsiteNavigationController.startNavigationIfEnded()
        }
    }

    private fun observeNavigationSession(
        observeSanitisedNavigationSessionUseCase: ObserveSanitisedNavigationSessionUseCase,
    ) {
        // Only one session observer is active at a time
        sessionJob.cancel()
        // In init, sessionJob is still the fresh Job from its declaration, so the cancel above
        // does nothing the first time; a later call stops the old collector before the new one
        // starts.
        sessionJob = observeSanitisedNavigationSessionUseCase()
            .onEach { route ->
                updateMapForRouteNavigation(route)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Map events are logged, then handled (HandleMapCallbacks.kt).
     */
    private fun handleMapCallbacks() {
        // The call inside onEach passes the event to the handleMapCallbacks overload that takes an
        // event. Without that argument it would call this function again and start another
        // collector.
        wellsiteMapsController.mapEvents
            .onEach { event ->
                logger.logInfo(
                    tag = TAG,
                    message = "handleMapCallbacks: $event",
                )
                // Then the event does what it asks: recenter, completion, an end from outside.
                handleMapCallbacks(event)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Only called from elsewhere. It does nothing when args turn user location off or when no last
     * location is available.
     */
    internal suspend fun moveToUserLocation() {
        if (!args.showUserLocation) {
            logger.logInfo(tag = "RouteNavigationViewModel", message = "moveToUserLocation: user location disabled")
            return
        }
        // getOrNull turns a failed lookup into null, which ends the call without moving the
        // camera.
        val latLng = getLastKnownLocationUseCase().getOrNull() ?: return
        logger.logInfo(tag = "RouteNavigationViewModel", message = "moveToUserLocation: $latLng")
        // The reset is sent before the jump, so the jump to the user's position is the last camera
        // action this call sends.
        mapEventDispatcher.dispatch(DefaultCameraReset)
        mapEventDispatcher.dispatch(
            MoveToLocation(
                latLng.toWellsitePointFromLatLng(),
                MapCameraType.JumpTo
            )
        )
        // The caller resumes only 200 ms after the jump has been dispatched.
        delay(200)
    }

    private suspend fun updateMapForRouteNavigation(route: Route) {
        logger.logInfo(
            tag = TAG,
            message = "updateMapForRouteNavigation: $route,  \n notes: ${route.notes} ",
        )
        val source = RenderingElementSource.NAVIGATION

        // Clearing both annotations and lines for NAVIGATION first means each emission replaces
        // the previous drawing instead of adding to it. An empty notes or connections list
        // therefore leaves that layer empty.
        wellsiteMapsController.sendAction(
            ClearAnnotationsForAction(
                source,
            ),
        )

        wellsiteMapsController.sendAction(
            RemoveRouteLinesFor(
                source,
            ),
        )


        //add annotation for notes
        val annotations = buildList {

            logger.logInfo(
                tag = TAG,
                message = "updateMapForRouteNavigation: ${route.notes} ",
            )
            route.notes.map {
                // Ids come from the note id, for example "navigation-note-annotation-7" for a note
                // with id 7. Two notes sharing an id would give two annotations with the same id.
                MapViewAnnotation(
                    id = "navigation-note-annotation-${it.id}",
                    options = MapViewAnnotationOptions(
                        point = WellsitePoint(
                            latitude = Latitude(it.latitude),
                            longitude = Longitude(it.longitude),
                        ),
                        allowOverlap = true,
                    ),
                    source = source,
                    variant = MapViewAnnotationVariant.CircleWithIcon(
                        icon = R.drawable.ic_add_note_red,
                        size = CircleSize.REGULAR,
                        contentDescription = TextResource.fromString("Note: ${it.title}"),
                    ),
                    data = MapViewAnnotationData.Note(note = it),
                )
            }.also { addAll(it) }
        }

        // Sent even when the list is empty, which leaves no note markers after the clear above.
        wellsiteMapsController.sendAction(AddViewAnnotationsAction(annotations))


        val lines = buildList {
            // Ids are built from both endpoints. For example, a start of 30.1, -97.5 and an end of
            // 30.2, -97.6 give "route-navigation-connector-line-30.1:-97.5-30.2:-97.6", so
            // repeated identical connections share one id.
            route.connections.map { (start, end) ->
                val id =
                    "route-navigation-connector-line-${start.lat}:${start.lon}-${end.lat}:${end.lon}"

                // A connection whose arc cannot be generated yields null and is dropped by the
                // forEach below, so a single failed segment does not stop the other segments from
                // being drawn.
                val lineArc = generateLineArcFromPointsUseCase(
                    start,
                    end,
                ).getOrNull() ?: return@map null

                // These lines are tagged with the NAVIGATION source, so the clear step above
                // removes lines added by an earlier emission before a redraw.
                RouteLineState.WithStyle(
                    id = id,
                    source = source,
                    lineString = lineArc,
                    lineColor = R.color.blue,
                    lineWidth = 3.0,
                )
            }.forEach { mappedLine ->
                mappedLine?.let { add(it) }
            }
        }
        // Annotations, lines and then the route are each sent as separate actions, in that order.
        wellsiteMapsController.sendAction(AddRouteLinesAction(lines))
        // The route's instructions and stops go to the map, whose instructions the navigation
        // engine follows.
        wellsiteMapsController.sendAction(SetRouteAction(route))
    }

    /**
     * Removes what updateMapForRouteNavigation draws, using the same NAVIGATION source, then
     * resets the camera padding and hides the navigation controls. Nothing here ends the trip.
     */
    internal suspend fun clearNavigationMap() {
        logger.logInfo(
            tag = TAG,
            message = "clearNavigationMap",
        )
        mapEventDispatcher.dispatch(
            ClearAnnotationsForAction(
                RenderingElementSource.NAVIGATION,
            ),
        )
        mapEventDispatcher.dispatch(
            RemoveRouteLinesFor(
                RenderingElementSource.NAVIGATION,
            ),
        )

        // Padding is rebuilt from the single value 16.0, and the second argument is passed as
        // null.
        mapEventDispatcher.dispatch(
            SetPaddingAction(
                CameraInsets(16.0),
                null,
            ),
        )

        setNavigationUiVisibility(
            visible = false,
        )
    }

    /**
     * Back press just clears the navigation map; exit and ending navigation end it (EndNavigation.kt),
     * with its log noting that it was not a river alert.
     */
    fun onEvent(event: NavigationAction) {
        logger.logInfo(
            tag = TAG,
            message = "onEvent: $event",
        )
        // ExitClick and EndNavigationAction both end navigation the same way, and the sheet height
        // is converted to Double before it is passed on.
        when (event) {
            is BackPress -> onBackPress()
            is ExitClick -> {
                AppLog.logInfo(
                    tag = TAG,
                    message = "onExitClick: User clicked exit",
                )
                endNavigation(isRiverAlert = false)
            }
            is UpdateSheetHeightAction -> updateBottomSheetContentHeight(event.heightDp.toDouble())

            is EndNavigationAction -> endNavigation(isRiverAlert = false)
            is SkipStops -> onSkipStops()
        }

    }

    private fun onBackPress() {
        viewModelScope.launch {
            clearNavigationMap()
        }
    }

    /**
     * The named argument endedExternally selects the other endNavigation overload, so this call
     * does not recurse into itself.
     */
    private fun endNavigation(isRiverAlert: Boolean) {
        viewModelScope.launch {
            logger.logInfo(
                tag = TAG,
                message = "endNavigation: isRiverAlert=$isRiverAlert",
            )
            endNavigation(endedExternally = false)
        }
    }

    private fun updateBottomSheetContentHeight(heightDp: Double) {
        viewModelScope.launch {
            logger.logInfo(
                tag = TAG,
                message = "updateBottomSheetContentHeight: $heightDp",
            )
        }
    }

    private fun onSkipStops() {
        viewModelScope.launch {
            logger.logInfo(
                tag = TAG,
                message = "onSkipStops",
            )
        }
    }

    /**
     * Every call hides the resume-navigation control whatever the value of visible is, so both
     * showing and hiding the navigation UI leave that control hidden.
     */
    private suspend fun setNavigationUiVisibility(visible: Boolean) {
        mapEventDispatcher.dispatch(
            SetNavigationUIVisibility(
                visible,
            ),
        )

        mapEventDispatcher.dispatch(
            SetResumeNavigationVisibility(
                false,
            ),
        )
    }

    companion object {
        private const val TAG = "RouteNavigationViewModel"
    }
}
