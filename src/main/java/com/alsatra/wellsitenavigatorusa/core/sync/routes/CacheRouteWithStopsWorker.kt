/*
 * Turns a JSON list of navigation stops from the work input into a truck route, as a WorkManager
 * job. doWork decodes the list and hands it to sync, which picks a routing call by the stop count
 * and by whether the first stop is the user's own position. For a single stop,
 * addCurrentLocationToStops first puts the device location in front. Success completes the work,
 * while any failure or thrown exception asks WorkManager to retry. Only input without a stops
 * entry ends the work as a failure.
 */
package com.alsatra.wellsitenavigatorusa.core.sync.routes

import android.content.Context
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import app.route.model.NavigationStop
import app.route.model.NewPinSource
import app.route.model.RequestCreateRoute
import app.route.model.RequestRouteByStops
import app.util.holder.AppResult

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.location.LocationProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import com.alsatra.wellsitenavigatorusa.domain_model.route.TransportMode

import logging.AppLog
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository

import java.util.concurrent.CancellationException

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The constructor takes repositories beyond Context and WorkerParameters, so WorkManager's default
 * factory cannot build it and a custom WorkerFactory must supply them.
 */
class CacheRouteWithStopsWorker(
    appContext: Context,
    params: WorkerParameters,
    private val routesRepository: RouteListener,
    private val locationRepository: LocationProvider,
    private val wellSiteLocalNotificationRepository: WellSiteLocalNotificationRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val routeSyncManager: RoutesSync,
    private val logger: AppLog
) : CoroutineWorker(appContext, params) {

    /**
     * Adds the current user location to a list of stops if it hasn't already been added as a stop.
     *
     * @param stops The list of navigation stops.
     * @return A new list of stops with the current location prepended, or the original list if no location is found or it's already included.
     */
    private suspend fun addCurrentLocationToStops(
        stops: List<NavigationStop>
    ): List<NavigationStop> {
        // Any stop already flagged as the current location means there is nothing to add, and the
        // list is returned as it is.
        val locationExists = stops.any { it.isCurrentLocation }
        if (locationExists) {
            return stops
        }

        // A cached last-known fix is tried first, and a fresh high-accuracy fix is requested only
        // when that is null.
        val location = locationRepository.lastKnownLocation() ?:
        locationRepository.currentLocation(LocationPriority.HIGH_ACCURACY)

        return if (location != null) {
            val lastKnownLocation = listOf(
                NavigationStop(
                    type = StopType.STOP,
                    coordinate = Coordinate(lat = location.latitude, lon = location.longitude),
                    isCurrentLocation = true,
                    order = 0,
                    source = NewPinSource.INSTANCE,
                    name = ""
                )
            )
            // The device position goes in front, so a single stop [B] becomes [current, B]. The
            // existing stops keep their own order values.
            lastKnownLocation + stops
        } else {
            // With no location at all, the single stop goes to the route request alone.
            stops
        }
    }

    /**
     * Builds and persists a route from the provided stops.
     *
     * @param stops The list of navigation stops.
     * @return An [AppResult] containing [Unit] on success, or an error message on failure.
     */
    private suspend fun sync(stops: List<NavigationStop>): AppResult<Unit> {
        return try {
            dispatcherProvider.runOnDefault {
                // The branches do not overlap. Two stops with the current location first use
                // navigateByStops, any list whose first stop is not the current location uses
                // createRoute, and three or more stops starting at the current location go through
                // createRoute and a cache request. An empty list matches no branch, yet still logs
                // success and returns Success.
                when {
                    // 1. Single stop: prepend the current location and build the route
                    stops.size == 1 -> {
                        try {
                            val stopsWithCurrentLocation = addCurrentLocationToStops(stops)
                            routesRepository.navigateByStops(
                                request = RequestRouteByStops(
                                    generatedId = null,
                                    stops = stopsWithCurrentLocation,
                                    transportMode = TransportMode.TRUCK,
                                )
                            )
                        } catch (e: IllegalArgumentException) {
                            val message = "Failed to generate route from a single stop. The operation will be retried. $e"
                            logger.logDebug(TAG, message)
                            // The rethrown exception reaches the outer catch below and becomes a
                            // Failure, which doWork turns into a retry.
                            throw e
                        }
                    }
                    // 2. Current + destination - use navigateByStops
                    stops.size == 2 && stops[0].isCurrentLocation -> {
                        routesRepository.navigateByStops(
                            request = RequestRouteByStops(
                                generatedId = null,
                                stops = stops,
                                transportMode = TransportMode.TRUCK,
                            )
                        )
                    }
                    // 3. First stop is not the current location - only create the route
                    stops.size >= 2 && !stops[0].isCurrentLocation -> {
                        routesRepository.createRoute(
                            request = RequestCreateRoute(stops = stops, userLocation = null)
                        )
                    }
                    // 4. Multiple stops with current location
                    stops.size > 2 && stops[0].isCurrentLocation -> {
                        // 1. Create the route to get it.
                        val route = routesRepository.createRoute(
                            request = RequestCreateRoute(stops, null)
                        )
                        // A route without an id cannot be queued for caching, so this throws. The
                        // outer catch reports it as a Failure.
                        val routeId = route.id ?: throw IllegalStateException("Route returned by createOrUpdate did not have an id.")
                        // 2. Notify the sync manager that the route has been cached.
                        routeSyncManager.enqueueRouteCache(routeId)
                    }
                }

                logger.logInfo(TAG, "Successfully cached route with ${stops.size} stops")
                AppResult.Success(Unit)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null exception message is replaced with a fixed text, so Failure always carries a
            // string.
            val error = e.message ?: "Error occur"
            AppLog.logError("DispatcherProvider", error)
            AppResult.Failure(error)
        }
    }

    override suspend fun doWork(): Result {
        return try {
            val stopsJson = inputData.getString(KEY_STOPS)
            // Missing input cannot be fixed by running again, so this is the one path that ends
            // the work with failure instead of retry.
            if (stopsJson == null) {
                logger.logDebug(TAG, "doWork: stops not found. Exiting.")
                return Result.failure()
            }

            // A malformed JSON string throws here, and the catch at the end maps that to a retry
            // like any other exception.
            val stops =
                Json.decodeFromString(ListSerializer(NavigationStop.serializer()), stopsJson)

            logger.logInfo(TAG, "doWork: processing ${stops.size} stops")

            val result = sync(stops)
            logger.logInfo(TAG, "doWork: syncResult: $result")
            if (result is AppResult.Success) {
                Result.success()
            } else {
                // Every Failure returned by sync, including a missing location or a route without
                // an id, leads to another attempt under the work's backoff policy.
                Result.retry()
            }
        } catch (e: Exception) {
            logger.logDebug(TAG, "doWork: Exception: ${e.message}")
            Result.retry()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The channel is created before the notification is built, so the notification has an
        // existing channel to post to on Android versions that require one.
        wellSiteLocalNotificationRepository.createNotificationChannel()

        val notification = wellSiteLocalNotificationRepository.buildNotification(
            NOTIFICATION_CHANNEL_ID_SYNC_WORKER,
            R.string.package_expedition_title,
            R.string.package_expedition_placeholder_text
        )

        // Android Q and later accept a foreground service type, so the data-sync type is given
        // there. Older versions use the two-argument constructor.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                FOREGROUND_NOTIFICATION_ID,
                notification,
                FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(FOREGROUND_NOTIFICATION_ID, notification)
        }
    }

    private companion object {
        const val TAG = "CacheRouteWithStopsWorker"
        /**
         * This is the input key that doWork reads the serialized stop list from.
         */
        const val KEY_STOPS = "stops"
        const val NOTIFICATION_CHANNEL_ID_SYNC_WORKER = "sync_tasks"
        /**
         * This id identifies the foreground notification that getForegroundInfo builds for this
         * worker.
         */
        const val FOREGROUND_NOTIFICATION_ID = 102
    }
}
