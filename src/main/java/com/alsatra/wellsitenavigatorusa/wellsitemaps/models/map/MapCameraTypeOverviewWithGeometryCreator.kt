/*
 * Unmarshals the OverviewWithGeometry camera type from a parcel as its single shared object, with
 * no geometry data read.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

internal class MapCameraTypeOverviewWithGeometryCreator :
    Parcelable.Creator<MapCameraType.OverviewWithGeometry> {
    override fun createFromParcel(parcel: Parcel):
            MapCameraType.OverviewWithGeometry {
        // The value is ignored; the read only moves the parcel position forward by one int.
        parcel.readInt()
        return MapCameraType.OverviewWithGeometry
    }

    override fun newArray(size: Int):
            Array<MapCameraType.OverviewWithGeometry?> {
        return arrayOfNulls(size)
    }
}
