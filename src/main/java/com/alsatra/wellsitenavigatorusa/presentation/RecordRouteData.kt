/*
 * Holds a route-recording form's fields as an immutable value and flattens them to a Parcel and
 * back, writing and reading the six fields in one fixed order.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Parcel
import android.os.Parcelable

data class RecordRouteData(
    val newRouteTitle: String = "",
    val newRouteDescription: String = "",
    val isHazmatRoute: Boolean = false,
    val isNextButtonEnabled: Boolean = false,
    val titleCount: Int = 0,
    val titleMaxLength: Int = 150
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(newRouteTitle)
        dest.writeString(newRouteDescription)
        // Booleans go out as 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(if (isHazmatRoute) 1 else 0)
        dest.writeInt(if (isNextButtonEnabled) 1 else 0)
        dest.writeInt(titleCount)
        dest.writeInt(titleMaxLength)
    }

    companion object CREATOR : Parcelable.Creator<RecordRouteData> {
        /**
         * Reads must follow the write order exactly; a null string comes back as empty, so a round
         * trip never yields null text.
         */
        override fun createFromParcel(parcel: Parcel) = RecordRouteData(
            newRouteTitle = parcel.readString().orEmpty(),
            newRouteDescription = parcel.readString().orEmpty(),
            isHazmatRoute = parcel.readInt() == 1,
            isNextButtonEnabled = parcel.readInt() == 1,
            titleCount = parcel.readInt(),
            titleMaxLength = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<RecordRouteData>(size)
    }
}
