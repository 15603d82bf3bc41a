/*
 * An event that carries the new title typed into the name field.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

data class UpdateTitle(val title: String) : RecordingDetailsEvent
