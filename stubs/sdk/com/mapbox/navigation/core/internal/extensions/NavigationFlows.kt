// Stand-in for the Mapbox Navigation SDK's flow helpers, because no registry serves the Mapbox Navigation SDK: route progress and raw locations of the MapboxNavigation stand-in as flows, registered while collected.
package com.mapbox.navigation.core.internal.extensions

import android.location.Location
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.MapboxNavigation
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun MapboxNavigation.flowRouteProgress(): Flow<RouteProgress> = callbackFlow {
    val observer = RouteProgressObserver { trySend(it) }
    registerRouteProgressObserver(observer)
    awaitClose { unregisterRouteProgressObserver(observer) }
}

fun MapboxNavigation.flowNewRawLocation(): Flow<Location> = callbackFlow {
    val observer = object : LocationObserver {
        override fun onNewRawLocation(rawLocation: Location) {
            trySend(rawLocation)
        }

        override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {}
    }
    registerLocationObserver(observer)
    awaitClose { unregisterLocationObserver(observer) }
}
