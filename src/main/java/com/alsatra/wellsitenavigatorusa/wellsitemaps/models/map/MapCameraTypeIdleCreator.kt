/*
 * Unmarshals the Idle camera type from a parcel as its shared object, after consuming one int.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

internal class MapCameraTypeIdleCreator : Parcelable.Creator<MapCameraType.Idle> {
    override fun createFromParcel(parcel: Parcel): MapCameraType.Idle {
        parcel.readInt()
        return MapCameraType.Idle
    }

    override fun newArray(size: Int): Array<MapCameraType.Idle?> {
        // Every element is null until the caller fills it.
        return arrayOfNulls(size)
    }
}
