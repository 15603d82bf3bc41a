/*
 * Implements LocationProvider on top of the fused location client, turning Play Services task
 * callbacks into suspend functions and a Flow. The one-shot calls resume a cancellable
 * continuation from the task's success or failure listener. The observing call drops null updates
 * and maps each Location through LocationMapper by way of LocationUpdateMapper.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.location

import android.annotation.SuppressLint
import geo.GeoPoint
import com.google.android.gms.location.CurrentLocationRequest
import com.alsatra.wellsitenavigatorusa.domain_model.location.LocationPriority
import com.alsatra.wellsitenavigatorusa.location.FusedLocationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class LocationRepositoryImpl(
    private val locationProvider: FusedLocationProvider,
    private val locationMapper: LocationMapper
) : LocationProvider {

    /**
     * The lint permission check is suppressed, so callers must make sure location permission is
     * granted before calling.
     */
    @SuppressLint("MissingPermission")
    override suspend fun currentLocation(priority: LocationPriority): GeoPoint? =
        suspendCancellableCoroutine { continuation ->
            val resolvedPriority = locationMapper.toPlayServicesPriority(priority)

            // A cached fix up to MAX_UPDATE_AGE_MS old may be returned instead of a fresh one, and
            // a null result from the task resumes with null.
            val request = CurrentLocationRequest.Builder()
                .setPriority(resolvedPriority)
                .setMaxUpdateAgeMillis(MAX_UPDATE_AGE_MS)
                .build()

            locationProvider.fusedLocationClient
                .getCurrentLocation(request, null)
                .addOnSuccessListener { location ->
                    continuation.resume(location?.let(locationMapper::toLocationData))
                }
                .addOnFailureListener { e ->
                    continuation.resumeWithException(e)
                }
        }

    /**
     * Returns the fix the client already holds, with no age limit, or null when it has none.
     */
    @SuppressLint("MissingPermission")
    override suspend fun lastKnownLocation(): GeoPoint? =
        suspendCancellableCoroutine { continuation ->
            locationProvider.fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    continuation.resume(location?.let(locationMapper::toLocationData))
                }
                .addOnFailureListener { e -> continuation.resumeWithException(e) }

        }

    // Each fix of the provider's update stream, mapped to a GeoPoint.
    override fun observeLocation(priority: LocationPriority): Flow<GeoPoint?> = flow {
        // filterNotNull runs before mapping, so this flow emits only non-null points even though
        // its type allows null.
        locationProvider.getLocationUpdates(locationMapper.toPlayServicesPriority(priority)).filterNotNull()
            .collect(LocationUpdateMapper(this, locationMapper))
    }

    private companion object {
        /** Accept a cached fix that is at most 10 seconds old. */
        const val MAX_UPDATE_AGE_MS = 10_000L
    }
}
