package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The recorded route a routes screen opens for editing, as a navigation argument.
 */
@Parcelize
data class RecordRouteArgs(
    val id: Int,
    val name: String,
    val description: String?,
    val isHazmat: Boolean
) : Parcelable
