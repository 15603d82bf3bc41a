package com.alsatra.wellsitenavigatorusa.core.sync.routes;

/**
 * Schedules the background caching of a route's navigation.
 */
public interface RoutesSync {
    void enqueueRouteCache(int routeId);
}
