package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Defines a closed set of two singleton tab values that can be parcelled, each pairing its own
 * creator with a write of one fixed int.
 */
sealed interface RouteCategoryTab : Parcelable {
    data object Company : RouteCategoryTab {
        @JvmField
        val CREATOR: Parcelable.Creator<Company> = CompanyTabCreator()
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Both objects write the same value, so the payload alone cannot tell them apart.
            dest.writeInt(1)
        }
    }

    data object Recorded : RouteCategoryTab {
        @JvmField
        val CREATOR: Parcelable.Creator<Recorded> = RecordedTabCreator()
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
