/*
 * Marker interface with no members, implemented by recording-details events such as
 * UpdateHazmatEvent.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details;

public interface RecordingDetailsEvent {
}
