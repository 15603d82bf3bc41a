package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.v_2

data class MapZoomUiConfig(
    val visible: Boolean = true,
    val step: Int = 1
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = v_2(12)
    }
    override fun describeContents() = 0
    /**
     * Two ints in order, visibility flag as 1 or 0 then step; step is written unchecked, so zero
     * or negative values pass through.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (visible) 1 else 0)
        dest.writeInt(step)
    }
}
