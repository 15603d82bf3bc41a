/*
 * Wraps a nullable list of custom markers so it can be parcelled.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomMarkers(
    val markersList: List<CustomMarker>?
) : Parcelable
