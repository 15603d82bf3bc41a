/*
 * Rebuilds the None annotation data from a parcel by returning its shared instance.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

class MapViewAnnotationDataNoneCreator : Parcelable.Creator<MapViewAnnotationData.None> {
    override fun createFromParcel(parcel: Parcel): MapViewAnnotationData.None {
        // The int is consumed so the position advances, but any value gives None.
        parcel.readInt()
        return MapViewAnnotationData.None
    }

    override fun newArray(size: Int): Array<MapViewAnnotationData.None?> {
        return arrayOfNulls(size)
    }
}
