/*
 * Rebuilds the EaseTo camera type from a parcel by handing back its single shared instance instead
 * of creating a new one.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

internal class MapCameraTypeEaseToCreator :
    Parcelable.Creator<MapCameraType.EaseTo> {
    override fun createFromParcel(parcel: Parcel):
            MapCameraType.EaseTo {
        // The value is discarded; reading it only moves the parcel position forward by one int.
        parcel.readInt()
        return MapCameraType.EaseTo
    }

    override fun newArray(size: Int):
            Array<MapCameraType.EaseTo?> {
        return arrayOfNulls(size)
    }
}
