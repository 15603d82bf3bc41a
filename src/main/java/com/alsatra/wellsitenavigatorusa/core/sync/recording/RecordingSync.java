package com.alsatra.wellsitenavigatorusa.core.sync.recording;

/**
 * Starts the background work that syncs recorded routes with the server.
 */
public interface RecordingSync {
    /** Fetches the user's recorded routes from the server and saves them on the device. */
    void saveRecordedRouteWithCall();

    /** Uploads the recorded route with this uuid, creating or updating it on the server. */
    void enqueueRecordedRouteSync(String routeId);
}
