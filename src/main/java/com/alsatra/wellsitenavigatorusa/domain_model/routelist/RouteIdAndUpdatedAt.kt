/*
 * A parcelable pair made of a route id and a last-update timestamp. It is written as two longs and
 * read back in the same order.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.routelist

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class RouteIdAndUpdatedAt(
    val id: Long,
    val updatedAt: Long
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both fields are longs, so writing them in the wrong order would swap their values
        // silently instead of failing.
        dest.writeLong(id)
        dest.writeLong(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RouteIdAndUpdatedAt> = object : Parcelable.Creator<RouteIdAndUpdatedAt> {
            // Reads id first and updatedAt second, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): RouteIdAndUpdatedAt {
                return RouteIdAndUpdatedAt(
                    id = parcel.readLong(),
                    updatedAt = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<RouteIdAndUpdatedAt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
