/*
 * Redraws the map for a route overview as a sequence of controller actions: it positions the
 * camera, draws the route line, clears earlier overview annotations and connection lines, then
 * adds the note, stop and start/end annotations in one batch. Every annotation is tagged with the
 * OVERVIEW source, so the clear step removes only these annotations on the next redraw. The route
 * is handed to finishRouteOverview once the annotations are sent. A route without a preview
 * changes nothing on the map and never reaches finishRouteOverview.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.circle.CircleSize
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddViewAnnotationsAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ClearAnnotationsForAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RemoveRouteLines
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetOverviewCameraAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Latitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Longitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationAnchor
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationData
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationOptions
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationVariant
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RenderingElementSource
import app.route.model.Route

internal class RouteOverviewViewModelUpdateMapForRouteOverview(
    private val viewModel: RouteOverviewViewModel,
    private val route: Route,
) {
    suspend fun invoke() {
        val preview = route.preview
        // An early return here skips the camera update, the clearing steps and the
        // finishRouteOverview call.
        if (preview == null) {
            // No route geometry available, so nothing can be rendered
            viewModel.logger.logWarning("RouteOverviewViewModel", "updateMapForRouteOverview: No route geometry available")
            return
        }

        // The same preview is parsed twice: the line with the current location added drives the
        // camera and the line without it is drawn as the route line.
        val cameraUpdate = viewModel.jsonToLineStringGeometryUseCase(
            json = preview,
            addCurrentLocation = true,
        )
        // The camera line includes the current location, so the overview frames both the user and
        // the route.
        viewModel.wellsiteMapsController.sendAction(SetOverviewCameraAction(
            cameraUpdate,
        ))
        val linestringForMapUpdate = viewModel.jsonToLineStringGeometryUseCase(
            json = preview,
            addCurrentLocation = false,
        )
        viewModel.addOverviewRouteLine(
            lineString = linestringForMapUpdate,
        )

        // Clear only annotations from the OVERVIEW source
        viewModel.wellsiteMapsController.sendAction(
            ClearAnnotationsForAction(
                source = RenderingElementSource.OVERVIEW,
            ),
        )

        // Remove the connection route lines
        val connections = route.connections
        // connectorId gives the line id under which each connection was drawn. An empty
        // connections list sends a removal with no ids.
        val connectionIds = connections.map { viewModel.connectorId(it) }
        viewModel.wellsiteMapsController.sendAction(RemoveRouteLines(routeLineIds = ArrayList(connectionIds)))

        // Ids are built from note.id, so notes with the same id produce annotations with the same
        // id.
        val routeNotesAnnotations = mutableListOf<MapViewAnnotation>()
        route.notes.forEach { note ->
            val point = WellsitePoint(
                latitude = Latitude(note.latitude),
                longitude = Longitude(note.longitude),
            )

            routeNotesAnnotations.add(
                MapViewAnnotation(
                    id = "overview-note-annotation-${note.id}",
                    options = MapViewAnnotationOptions(
                        point = point,
                        selected = true,
                    ),
                    variant = MapViewAnnotationVariant.CircleWithIcon(
                        icon = R.drawable.ic_add_note_red,
                        size = CircleSize.REGULAR,
                        contentDescription = TextResource.fromString("Note: ${note.title}"),
                    ),
                    data = MapViewAnnotationData.Note(note),
                    source = RenderingElementSource.OVERVIEW,
                ),
            )
        }

        val allStops = route.stops
        // Labels come from the list position and the stop's order. Index 0 is always "S". Later
        // stops show order when it equals the index, otherwise order - 1. Orders 1,2,3 give
        // "S","1","2", and orders 0,1,2 give the same labels, so 0-based and 1-based orders are
        // numbered alike.
        val routeStopAnnotations = allStops.mapIndexed { index, stop ->
            val point = WellsitePoint(
                latitude = Latitude(stop.coordinate.lat),
                longitude = Longitude(stop.coordinate.lon),
            )

            // Stop ids come from the list position, not from the stop, so they stay distinct even
            // when orders repeat.
            MapViewAnnotation(
                id = "overview-stop-annotation-$index",
                options = MapViewAnnotationOptions(
                    point = point,
                    selected = true,
                ),
                variant = MapViewAnnotationVariant.CircleWithText(
                    text = if (index == 0) {
                        "S"
                    } else {
                        (if (stop.order == index) stop.order else stop.order - 1).toString()
                    },
                ),
                source = RenderingElementSource.OVERVIEW,
            )
        }

        // This needs at least one stop, because first() and last() throw on an empty list. That
        // would happen after the map has already been cleared.
        val startingRouteStop = allStops.first()
        val startingPoint = WellsitePoint(
            latitude = Latitude(startingRouteStop.coordinate.lat),
            longitude = Longitude(startingRouteStop.coordinate.lon),
        )
        val pillAnnotationStartingLocation = MapViewAnnotation(
            id = "overview-pill-annotation-start-location",
            options = MapViewAnnotationOptions(
                point = startingPoint,
                selected = true,
                anchor = MapViewAnnotationAnchor.BOTTOM_LEFT,
            ),
            variant = MapViewAnnotationVariant.PillWithText(
                text = IdTextResource(id = R.string.route_directions_map_starting_point),
            ),
            source = RenderingElementSource.OVERVIEW,
        )
        // With a single stop, the start and end pills sit on the same point.
        val destRouteStop = allStops.last()
        val destPoint = WellsitePoint(
            latitude = Latitude(destRouteStop.coordinate.lat),
            longitude = Longitude(destRouteStop.coordinate.lon),
        )
        val pillAnnotationEndLocation = MapViewAnnotation(
            id = "overview-pill-annotation-end-location",
            options = MapViewAnnotationOptions(
                point = destPoint,
                selected = true,
                anchor = MapViewAnnotationAnchor.BOTTOM_LEFT,
            ),
            variant = MapViewAnnotationVariant.PillWithText(
                text = IdTextResource(id = R.string.route_directions_map_end_point),
            ),
            source = RenderingElementSource.OVERVIEW,
        )

        // Notes are added first, then stops, then the start and end pills. All of them go to the
        // map in a single action.
        val annotations = mutableListOf<MapViewAnnotation>().apply {
            addAll(routeNotesAnnotations)
            addAll(routeStopAnnotations)
            add(pillAnnotationStartingLocation)
            add(pillAnnotationEndLocation)
        }
        viewModel.wellsiteMapsController.sendAction(
            AddViewAnnotationsAction(
                viewAnnotations = annotations,
            ),
        )

        // This runs only after the map actions above have been sent.
        viewModel.finishRouteOverview(
            route = route,
        )
    }
}

/** Draws the overview of the route on the map (see [RouteOverviewViewModelUpdateMapForRouteOverview]). */
internal suspend fun RouteOverviewViewModel.updateMapForRouteOverview(route: Route) =
    RouteOverviewViewModelUpdateMapForRouteOverview(this, route).invoke()
