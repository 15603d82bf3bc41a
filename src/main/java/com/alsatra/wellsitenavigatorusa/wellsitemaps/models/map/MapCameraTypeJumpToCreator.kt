/*
 * Rebuilds the JumpTo camera type from a parcel by returning its single shared instance.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

internal class MapCameraTypeJumpToCreator :
    Parcelable.Creator<MapCameraType.JumpTo> {
    override fun createFromParcel(parcel: Parcel):
            MapCameraType.JumpTo {
        // Read and thrown away, so the parcel position moves past one int before returning.
        parcel.readInt()
        return MapCameraType.JumpTo
    }

    override fun newArray(size: Int):
            Array<MapCameraType.JumpTo?> {
        return arrayOfNulls(size)
    }
}
