/*
 * Rebuilds the Overview camera type from a parcel by returning its single shared instance.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

internal class MapCameraTypeOverviewCreator :
    Parcelable.Creator<MapCameraType.Overview> {
    override fun createFromParcel(parcel: Parcel):
            MapCameraType.Overview {
        // The int is read only to advance the parcel position, and its value is ignored.
        parcel.readInt()
        return MapCameraType.Overview
    }

    override fun newArray(size: Int):
            Array<MapCameraType.Overview?> {
        return arrayOfNulls(size)
    }
}
