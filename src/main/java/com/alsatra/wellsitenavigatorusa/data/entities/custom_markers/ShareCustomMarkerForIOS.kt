/*
 * Carries one shared custom marker across Android parcels. The secondary constructor reads the
 * fields back in exactly the order writeToParcel writes them, and CREATOR hands both to the
 * platform.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import android.os.Parcel
import android.os.Parcelable

data class ShareCustomMarkerForIOS(
    var markerId: String,
    var name: String?,
    var lat:Double,
    var lng:Double,
    var latitude:Double,
    var longitude:Double,
    var color: String
): Parcelable {
    /**
     * Reading order must match writeToParcel field for field. A null markerId or color in the
     * parcel makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(markerId)
        parcel.writeString(name)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform can find it when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShareCustomMarkerForIOS> {
        override fun createFromParcel(parcel: Parcel): ShareCustomMarkerForIOS {
            return ShareCustomMarkerForIOS(parcel)
        }

        override fun newArray(size: Int): Array<ShareCustomMarkerForIOS?> {
            return arrayOfNulls(size)
        }
    }
}
