package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

/**
 * An action dispatched to the maps controller. The nested objects are the map's own buttons,
 * which the controller reports back to the screen that shows the map.
 */
interface MapAction : ControllerAction {
    data object OnBackClicked : MapAction
    data object PauseRecordingClicked : MapAction
    data object ResumeRecordingClicked : MapAction
    data object AddNoteClicked : MapAction
}
