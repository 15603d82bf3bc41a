/*
 * Reacts to trip session state changes. STARTED does nothing. STOPPED calls the controller's
 * stopped handler in a coroutine, but only if the controller's started flag was set.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.navigation.core.trip.session.TripSessionState
import com.mapbox.navigation.core.trip.session.TripSessionStateObserver
import kotlinx.coroutines.launch

class TripSessionStateListener(
    private val controller: WellsiteNavigationController
) : TripSessionStateObserver {

    override fun onSessionStateChanged(tripSessionState: TripSessionState) {
        when (tripSessionState) {
            TripSessionState.STARTED -> {

            }

            TripSessionState.STOPPED -> {
                // Reading and clearing the flag in one getAndSet call means repeated STOPPED
                // callbacks after a single start run the handler only once.
                if (controller.tripSessionStarted.getAndSet(false)) {
                    controller.launch {
                        controller.onTripSessionStopped()
                    }
                }
            }
        }
    }
}
