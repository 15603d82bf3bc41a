/*
 * Holds one gate's id, name, coordinates and marker id, and flattens them into an Android Parcel
 * and back, so the creator must read fields in exactly the order writeToParcel writes them.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.favorite

import android.os.Parcel
import android.os.Parcelable

data class GateData(
    var id: Long = 0,
    var name: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var markerId: Long = 0L
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeLong(markerId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GateData> {
            // Reads a long, a string, two doubles and a long in write order; a null name fails at
            // the non-null assertion.
            override fun createFromParcel(parcel: Parcel): GateData {
                return GateData(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<GateData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
