/*
 * Marker interface with no members; OnBottomSheetHeightChanged implements it as an event value.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording;

public interface DradeToEvent {
}
