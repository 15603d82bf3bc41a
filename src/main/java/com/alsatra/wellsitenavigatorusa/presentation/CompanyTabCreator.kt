/*
 * Parcelable creator that restores RouteCategoryTab.Company and always returns the same object.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Parcel
import android.os.Parcelable

class CompanyTabCreator : Parcelable.Creator<RouteCategoryTab.Company> {
    override fun createFromParcel(parcel: Parcel): RouteCategoryTab.Company {
        // Reads and discards one int so the parcel position moves forward.
        parcel.readInt()
        return RouteCategoryTab.Company
    }

    override fun newArray(size: Int): Array<RouteCategoryTab.Company?> {
        return arrayOfNulls(size)
    }
}
