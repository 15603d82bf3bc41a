/*
 * Rebuilds RouteSummary.Recorded from a parcel by reading a string, a flag-framed nullable int, a
 * RecordedRouteStatus name, and an inline RouteSummaryData.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.routelist

import android.os.Parcel
import android.os.Parcelable

class RouteSummaryRecordedCreator : Parcelable.Creator<RouteSummary.Recorded> {
    override fun createFromParcel(parcel: Parcel): RouteSummary.Recorded {
        // Kotlin evaluates the arguments left to right, so the parcel read order follows the
        // argument order.
        return RouteSummary.Recorded(
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            RecordedRouteStatus.valueOf(parcel.readString()!!),
            RouteSummaryData.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<RouteSummary.Recorded?> {
        return arrayOfNulls(size)
    }
}
