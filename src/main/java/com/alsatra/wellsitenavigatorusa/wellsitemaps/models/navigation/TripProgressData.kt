/*
 * Holds one snapshot of trip progress, for the current leg and the whole trip. Distances and times
 * are kept as ready-formatted strings rather than numbers.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The default leg and step indexes of -1 lie outside any zero-based index, marking that no
 * progress has been reported yet.
 */
@Parcelize
data class TripProgressData(
    val legIndex: Int = -1,
    val stepIndex: Int = -1,
    val legDistanceRemaining: String = "",
    val legTimeRemaining: String = "",
    val legEstimateTime: String = "",
    val totalDistanceRemaining: String = "",
    val totalTripTimeRemaining: String = "",
    val totalEstimateTime: String = "",
    val routeProgressPercentage: Float = 0f,
) : Parcelable
