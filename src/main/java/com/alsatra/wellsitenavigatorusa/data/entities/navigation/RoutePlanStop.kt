/*
 * Parcelable stop in a route plan; stopCompleted defaults to false, and only name can be
 * reassigned.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoutePlanStop(
    var name: String,
    val latLng: StopCoordinates,
    val canChangeOrder: Boolean,
    val stopCompleted: Boolean = false
) : Parcelable
