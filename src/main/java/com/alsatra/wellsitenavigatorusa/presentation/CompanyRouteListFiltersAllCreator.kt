/*
 * Rebuilds the All filter from a parcel and returns the single shared All object rather than a new
 * instance.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Parcel
import android.os.Parcelable

class CompanyRouteListFiltersAllCreator : Parcelable.Creator<CompanyRouteListFilters.All> {
    override fun createFromParcel(parcel: Parcel): CompanyRouteListFilters.All {
        // Reads one int and drops it, which moves the parcel's read position past that value.
        parcel.readInt()
        return CompanyRouteListFilters.All
    }
    override fun newArray(size: Int): Array<out CompanyRouteListFilters.All?> {
        return arrayOfNulls(size)
    }
}
