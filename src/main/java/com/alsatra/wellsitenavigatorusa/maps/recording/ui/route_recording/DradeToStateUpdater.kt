/*
 * Reduces screen state from a recording session. Kind 0 sets the title and rebuilds the stop list,
 * and any other kind copies only the recording status. It implements the function type, so an
 * instance can be passed anywhere a (DradeToState) -> DradeToState is expected.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem
import recording.RouteRecordingSessionSerializer

class DradeToStateUpdater(val route: RouteRecordingSessionSerializer, val kind: Int) :
    (DradeToState) -> DradeToState {

    override fun invoke(state: DradeToState): DradeToState {
        return when (kind) {
            // Each stop's list index serves as both its id and its junction position, so the first
            // stop gets 0 for both.
            0 -> state.copy(
                title = TextResource.fromString(route.name),
                stopsList = route.stops.mapIndexed { index, stop ->
                    StopsListItem(
                        locationName = if (stop.name.isNotBlank()) {
                            TextResource.fromString(stop.name)
                        } else {
                            // A stop with a blank name is labelled by its coordinates, for example
                            // "29.7, -95.3".
                            TextResource.fromString("${stop.latitude}, ${stop.longitude}")
                        },
                        junctionPosition = index,
                        id = index,
                        isCurrentLocation = stop.isCurrentLocation
                    )
                }
            )
            else -> state.copy(
                recordingStatus = route.status
            )
        }
    }
}
