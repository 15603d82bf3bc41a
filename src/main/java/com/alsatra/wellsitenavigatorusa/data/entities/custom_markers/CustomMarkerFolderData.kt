/*
 * Carries a folder's id, name and markers as a Parcelable; the nullable marker count defaults to
 * 0.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomMarkerFolderData(
    var id: Long,
    var name: String,
    var number_of_markers: Int? = 0,
    var markers: ArrayList<CustomMarkerNormalData>
) : Parcelable
