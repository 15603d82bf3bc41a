/*
 * An event that carries the new description text from the notes field.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

data class UpdateDescription(val description: String) : RecordingDetailsEvent
