/*
 * Parcelable creator that restores RouteCategoryTab.Recorded and always returns the same object.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Parcel
import android.os.Parcelable

class RecordedTabCreator : Parcelable.Creator<RouteCategoryTab.Recorded> {
    override fun createFromParcel(parcel: Parcel): RouteCategoryTab.Recorded {
        // Reads and discards one int so the parcel position moves forward.
        parcel.readInt()
        return RouteCategoryTab.Recorded
    }

    override fun newArray(size: Int): Array<RouteCategoryTab.Recorded?> {
        return arrayOfNulls(size)
    }
}
