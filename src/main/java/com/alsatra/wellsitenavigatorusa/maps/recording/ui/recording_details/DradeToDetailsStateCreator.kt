/*
 * Rebuilds a DradeToDetailsState from a Parcel by reading its fields by position. Flags are stored
 * as ints, where any nonzero value means true, and the list is preceded by its size.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import android.os.Parcel
import android.os.Parcelable

class DradeToDetailsStateCreator : Parcelable.Creator<DradeToDetailsState> {
    // Values are read in the order DradeToDetailsState writes them.
    override fun createFromParcel(parcel: Parcel): DradeToDetailsState =
        DradeToDetailsState(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            ArrayList(List(parcel.readInt()) {
                // The non-null assertion makes a null list entry throw.
                parcel.readParcelable(DradeToDetailsState::class.java.classLoader)!!
            }),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0
        )

    override fun newArray(size: Int) = arrayOfNulls<DradeToDetailsState?>(size)
}
