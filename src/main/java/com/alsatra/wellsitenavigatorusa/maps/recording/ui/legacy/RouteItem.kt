/*
 * Holds a route's name and description and implements Parcelable by hand: it writes the two
 * strings in order and reads them back in the same order.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy

import android.os.Parcel
import android.os.Parcelable

data class RouteItem(
    val name: String,
    val description: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteItem> = object : Parcelable.Creator<RouteItem> {
            override fun createFromParcel(parcel: Parcel): RouteItem =
                RouteItem(parcel.readString() ?: "", parcel.readString() ?: "")

            override fun newArray(size: Int): Array<RouteItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
    }
}
