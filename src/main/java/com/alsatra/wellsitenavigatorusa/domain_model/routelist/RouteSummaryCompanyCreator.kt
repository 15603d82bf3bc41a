/*
 * Rebuilds RouteSummary.Company from a parcel by reading a long id, then an inline
 * RouteSummaryData, then a status name.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.routelist

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus

class RouteSummaryCompanyCreator : Parcelable.Creator<RouteSummary.Company> {
    override fun createFromParcel(parcel: Parcel): RouteSummary.Company {
        val id = parcel.readLong()
        // The data is read with the CREATOR directly rather than readParcelable, so its fields
        // must sit inline with no class-name header.
        val data = RouteSummaryData.CREATOR.createFromParcel(parcel)
        // valueOf throws for an unknown name, and !! throws if a null string was stored.
        val status = RouteDownloadStatus.valueOf(parcel.readString()!!)

        return RouteSummary.Company(id, data, status)
    }

    override fun newArray(size: Int): Array<RouteSummary.Company?> {
        return arrayOfNulls(size)
    }
}
