/*
 * Enum of two route overview categories made Parcelable by hand: each constant is written as its
 * name string and read back with valueOf, so renaming a constant breaks reading parcels written
 * before the rename.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.os.Parcel
import android.os.Parcelable

@Suppress("ktlint:standard:no-multi-spaces")
enum class RouteOverviewCategory : Parcelable {
    PRIMARY,
    SECONDARY, ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteOverviewCategory> = object : Parcelable.Creator<RouteOverviewCategory> {
            // A null string fails the non-null assertion, and a name matching no constant makes
            // valueOf throw IllegalArgumentException.
            override fun createFromParcel(source: Parcel): RouteOverviewCategory = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<RouteOverviewCategory?> = arrayOfNulls(size)
        }
    }
}
