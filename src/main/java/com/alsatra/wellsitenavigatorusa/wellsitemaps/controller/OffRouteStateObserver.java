/*
 * Receives off-route changes from the trip session and hands each one to the controller as a new
 * coroutine job, stored in the controller's location job slot. Any earlier job is cancelled and
 * the slot cleared before launching, so a newer state supersedes one still being handled.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

import com.mapbox.navigation.core.trip.session.OffRouteObserver;
import kotlinx.coroutines.Job;

public final class OffRouteStateObserver implements OffRouteObserver {
    public final WellsiteNavigationController controller;

    public OffRouteStateObserver(WellsiteNavigationController controller) {
        this.controller = controller;
    }

    @Override // com.mapbox.navigation.core.trip.session.OffRouteObserver
    public final void onOffRouteStateChanged(boolean offRoute) {
        WellsiteNavigationController wellsiteNavigationController = this.controller;
        Job previousJob = wellsiteNavigationController.getLocationJob();
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // Clearing the slot first means that, if the launch call throws, the slot holds null
        // rather than the cancelled job.
        wellsiteNavigationController.setLocationJob(null);
        // Launches the off-route handling coroutine in the controller's scope
        wellsiteNavigationController.setLocationJob(HandleOffRouteChangeKt.launchOffRouteChange(wellsiteNavigationController, offRoute));
    }
}
