/*
 * Draws a route recording on the shared map by turning recording data into map actions. initialise
 * adds a dynamic and a static route line, then dispatches the session's stored polyline. render
 * then follows two sources at once: session updates, which redraw the polyline, and the recorder's
 * coordinate flow, which updates route line points as locations arrive. Every map change goes
 * through one MapActionDispatcher wrapped around the given controller, and renderJob is the handle
 * that stops rendering.
 */
package com.alsatra.wellsitenavigatorusa.core.recording

import app.dradeto.serialization.RecordingSession
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.ObserveRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddRouteLinesAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapActionDispatcher
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.UpdateRouteLinePointsAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.UpdateRouteLineWithPolylineAction
import com.alsatra.wellsitenavigatorusa.R
import com.mapbox.geojson.Point
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteMapsController
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLog
import kotlin.coroutines.CoroutineContext

/**
 * Observes changes to a recording session and renders the data on the
 * shared wellsitemaps.
 */
class RecordingRendererImpl(
    private val observerRecordingSessionUseCase: ObserveRecordingSessionUseCase,
    wellsiteMapController: WellsiteMapsController,
    private val recorder: RouteRecorderImpl,
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val logger: AppLog = AppLog.instance,
): CoroutineScope {
    /**
     * The dispatcher wraps the controller once, so every action from this class goes through the
     * same instance.
     */
    private val controller = MapActionDispatcher(wellsiteMapController)
    /**
     * Starts as an empty Job so the first render call has something to cancel.
     */
    internal var renderJob: Job = Job()
    /**
     * Each access builds a fresh SupervisorJob, so coroutines launched here share no parent job,
     * and only renderJob cancels rendering.
     */
    override val coroutineContext: CoroutineContext
        get() = dispatcherProvider.defaultDispatcher + SupervisorJob()

    /**
     * Creates the route lines used to render the recording on the shared
     * map.
     */
    private suspend fun createRouteLines() {
        logger.logDebug(TAG, "Creating route lines")
        // The route line that will be dynamically changed in real time to render each new location
        // that was received.
        val dynamicLineAction = AddRouteLinesAction(
            RouteLineState.WithStyle(
                id = ROUTE_RECORDING_DYNAMIC_LINE_ID,
                source = RenderingElementSource.RECORDING,
                points = emptyList<Point>(),
                lineColor = R.color.route_recording_dynamic_line_color,
                borderId = ROUTE_RECORDING_DYNAMIC_LINE_BORDER_ID,
                borderColor = R.color.route_recording_dynamic_line_border_color
            )
        )
        // The dynamic line is added first because the static line below names its id as the layer
        // to sit beneath.
        controller.dispatch(dynamicLineAction)

        // The route line that will render the line once a route has been recorded.
        val staticLineAction = AddRouteLinesAction(
            RouteLineState.WithStyle(
                id = ROUTE_RECORDING_STATIC_LINE_ID,
                source = RenderingElementSource.RECORDING,
                points = emptyList<Point>(),
                lineColor = R.color.route_recording_dynamic_line_color,
                lineCap = RouteLineState.LineCapType.BUTT,
                borderId = ROUTE_RECORDING_STATIC_LINE_BORDER_ID,
                borderColor = R.color.route_recording_dynamic_line_border_color,
                belowLayerId = ROUTE_RECORDING_DYNAMIC_LINE_ID,
                belowBorderLayerId = ROUTE_RECORDING_DYNAMIC_LINE_ID
            )
        )
        // Both of the static line's layers sit below the dynamic line's layer, so the live line
        // draws on top of the recorded one.
        controller.dispatch(staticLineAction)
    }

    suspend fun initialise(session: RecordingSession) {
        logger.logDebug(TAG, "Initialising recording renderer")
        // The route lines are added before the stored polyline is dispatched.
        createRouteLines()
        // Show the polyline already stored in the session.
        controller.dispatch(UpdateRouteLineWithPolylineAction(session.polyline))
    }

    fun render() {
        logger.logDebug(TAG, "Beginning render call")
        // Cancelling the previous job also cancels its child collectors, so repeated calls never
        // leave two sets of collectors dispatching to the map.
        renderJob.cancel()
        renderJob = launch {
            // collect suspends until its flow ends, so session updates run in a child coroutine;
            // without it the coordinate collection below would never start.
            launch {
                observerRecordingSessionUseCase().collect { session ->
                    if (session == null) return@collect
                    // A null session is skipped, so the polyline on the map stays as it was.
                    controller.dispatch(UpdateRouteLineWithPolylineAction(session.polyline))
                }
            }
            // Each emission is a snapshot of all pending coordinates, so every update carries the
            // full list of points, not just the newest one.
            recorder.coordinateFlow.collect { coordinates ->
                controller.dispatch(UpdateRouteLinePointsAction(coordinates))
            }
        }
    }

    companion object {

        /**
         * Used as the tag for every debug log in this class.
         */
        val TAG = RecordingRendererImpl::class.java.simpleName

        private const val ROUTE_RECORDING_DYNAMIC_LINE_ID = "route-recording-dynamic-line-id"
        private const val ROUTE_RECORDING_DYNAMIC_LINE_BORDER_ID = "route-recording-dynamic-line-border-id"
        private const val ROUTE_RECORDING_STATIC_LINE_ID = "route-recording-static-line-id"
        private const val ROUTE_RECORDING_STATIC_LINE_BORDER_ID = "route-recording-static-line-border-id"
    }
}

/** The recording controller's renderer. */
typealias RecordingRenderer = RecordingRendererImpl
