/*
 * Pairs a role id with its function, decoded by Moshi and passed between Android components as a
 * Parcelable.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Role(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "function") val function: String,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(function)
    }

    /**
     * Returning zero says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Role> {
            override fun createFromParcel(parcel: Parcel): Role {
                return Role(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Role?> {
                return arrayOfNulls(size)
            }
        }
    }
}
