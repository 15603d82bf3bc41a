package com.alsatra.wellsitenavigatorusa.domain_model.legacy

import android.os.Parcel
import android.os.Parcelable

/**
 * One stop of a shared route: its position and name. writeToParcel and createFromParcel keep the
 * same order: lat, lng, stopName.
 */
data class RouteShareData(
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var stopName: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeDouble(lat)
            writeDouble(lng)
            writeString(stopName)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteShareData> {
            override fun createFromParcel(parcel: Parcel): RouteShareData =
                RouteShareData(parcel.readDouble(), parcel.readDouble(), parcel.readString())

            override fun newArray(size: Int): Array<RouteShareData?> = arrayOfNulls(size)
        }
    }
}
