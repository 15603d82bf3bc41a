/*
 * Holds the zoom control settings, visibility and an integer step, and parcels them by hand as two
 * ints. createFromParcel must read them in the same order that writeToParcel writes them.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

data class MapZoomUiConfig(
    val visible: Boolean = true,
    val step: Int = 1
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MapZoomUiConfig> {
            // Only the exact value 1 reads as visible, so any other int becomes false.
            // writeToParcel only ever writes 1 or 0.
            override fun createFromParcel(source: Parcel) =
                MapZoomUiConfig(visible = source.readInt() == 1, step = source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<MapZoomUiConfig>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (visible) 1 else 0)
        dest.writeInt(step)
    }
}
