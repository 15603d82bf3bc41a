/*
 * Holds one route stop (id, coordinates, name and type) and moves it through an Android Parcel.
 * The Parcel constructor must read fields in the same order that writeToParcel writes them, so the
 * two change together.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.route

import android.os.Parcel
import android.os.Parcelable

data class RouteData(
    var id: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var name: String? = "",
    var type: String = ""
): Parcelable {
    /**
     * Throws NullPointerException if the parceled type is null, because type is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(name)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouteData> {
        override fun createFromParcel(parcel: Parcel): RouteData {
            return RouteData(parcel)
        }

        override fun newArray(size: Int): Array<RouteData?> {
            return arrayOfNulls(size)
        }
    }
}
