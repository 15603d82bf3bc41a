package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote

// The actions the maps controller handles that carry no data, or only a note, and the events it
// emits to the screens that show the map.

data object DeleteImageAction : MapAction

data object DeleteAudioAction : MapAction

data object RecordAudioAction : MapAction

data object ClearNoteAction : MapAction

data object ShowRecenterAction : MapAction

data object RecenterCameraAction : MapAction

data object MapUserLocationEvent : MapAction

data object SetCameraToIdleAction : MapAction

data object SetNavigationFollowingCameraAction : MapAction

data object SetNavigationIdleCameraAction : MapAction

class RequestOverviewCameraEvent : MapAction

data object DefaultCameraReset : MapAction

data object EndRoute : MapAction

data object StandardStyleAction : MapAction

data object SatelliteStyleAction : MapAction

/** Navigation reached its final destination. */
data object CompleteNavigationAction : MapAction

/** A re-route has started: the re-route banner shows. */
data object ReRouteStartedEvent : MapAction

/** The re-route is over: back to the on-route banner. */
data object ClearRerouteState : MapAction

/** Shows [note] in the note details, or hides them when null. */
data class SetSelectedNoteAction(val note: RouteNote?) : MapAction

data object RouteCompletedEvent : ControllerMarker

data object HideRecenterEvent : ControllerMarker

data object ShowRecenterEvent : ControllerMarker

// Events the map screen's view model reports to the screens that host the map.

data object PauseDradeToEvent : ControllerMarker

data object ResumeDradeToEvent : ControllerMarker

data object StartDradeTo : ControllerMarker

data object StopDradeTo : ControllerMarker

data object ResumeNavigationEvent : ControllerMarker

data object OffRouteStopSelected : ControllerMarker

data object Recenter : ControllerMarker

data object CameraIdleEvent : ControllerMarker

/** The camera came to rest after a zoom out. */
data object ZoomOutCameraIdleEvent : ControllerMarker

typealias CameraIdleEvent2 = ZoomOutCameraIdleEvent

/** A move gesture on the map. */
data object MapTapEvent : ControllerMarker

/** A move gesture ended: the camera goes back to the user. */
data object MoveToUserEvent : ControllerMarker

/** The map's back button was clicked. */
data object MapBackClick : ControllerMarker

/** A note was created at the user's location and is to be edited. */
data object AddNoteAction : ControllerMarker

/** Navigation was ended from outside the navigation screen. */
data object ExternalEndEvent : ControllerMarker
