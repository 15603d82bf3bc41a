package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Padding of the map's UI elements, in dp, per side; a single value pads every side alike. */
@Parcelize
data class MapPaddingValues(
    val start: Int,
    val top: Int,
    val end: Int,
    val bottom: Int,
) : Parcelable {
    constructor(all: Int) : this(all, all, all, all)
}
