/*
 * Describes a map marker with position, name, order, color and folder flag, and lets it pass
 * between Android components as a Parcel. writeToParcel and Creator must keep the same field
 * order.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import android.os.Parcel
import android.os.Parcelable

data class MarkerData(
    var id: String = "",

    var lat: Double = 0.0,

    var lng: Double = 0.0,

    var name: String = "",

    var onlineId: Int? = 0,

    var order: Int = 0,

    var color: String = "",

    var mainFolder: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeString(name)
        // A null onlineId writes only a 0 flag; a value such as 42 writes 1 then 42, so the reader
        // knows whether a second int follows.
        if (onlineId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(onlineId!!)
        }
        dest.writeInt(order)
        dest.writeString(color)
        // Booleans are stored as ints, true as 1 and false as 0, and read back as nonzero.
        dest.writeInt(if (mainFolder) 1 else 0)
    }

    class Creator : Parcelable.Creator<MarkerData> {
        override fun createFromParcel(parcel: Parcel): MarkerData {
            return MarkerData(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MarkerData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarkerData> = Creator()
    }
}
