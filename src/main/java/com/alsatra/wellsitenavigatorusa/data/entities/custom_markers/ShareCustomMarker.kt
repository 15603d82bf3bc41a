/*
 * Parcelable form of one shared marker: an id, an optional name, latitude and longitude as
 * doubles, and a color.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import android.os.Parcel
import android.os.Parcelable

data class ShareCustomMarker(
    var markerId: String,
    var name: String?,
    var lat: Double,
    var lng: Double,
    var color: String
): Parcelable {

    /**
     * The write order must match the constructor argument order in createFromParcel. A null name
     * is stored as null by writeString.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(markerId)
        dest.writeString(name)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShareCustomMarker> {
        override fun createFromParcel(parcel: Parcel): ShareCustomMarker {
            // markerId and color are read with `!!` because they are never written null, while
            // name is read as-is so a null survives.
            return ShareCustomMarker(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ShareCustomMarker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up the static CREATOR field when it unparcels this type, including for
         * each marker inside ShareCustomFolder.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCustomMarker> = Creator()
    }
}
