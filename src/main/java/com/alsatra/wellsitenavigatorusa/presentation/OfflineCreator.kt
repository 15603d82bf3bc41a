/*
 * Parcelable creator that restores CompanyRouteListFilters.Offline and returns the same object
 * whatever the parcel holds.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Parcel
import android.os.Parcelable

class OfflineCreator : Parcelable.Creator<CompanyRouteListFilters.Offline> {
    override fun createFromParcel(parcel: Parcel): CompanyRouteListFilters.Offline {
        // Reads and discards one int so the parcel position moves forward.
        parcel.readInt()
        return CompanyRouteListFilters.Offline
    }

    override fun newArray(size: Int): Array<CompanyRouteListFilters.Offline?> {
        return arrayOfNulls(size)
    }
}
