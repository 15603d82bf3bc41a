/*
 * Names a state by id and display name, decoded by Moshi and passed between Android components as
 * a Parcelable.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.state

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class State(
    @field:Json(name = "id") val id: String,
    @field:Json(name = "function") val name: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Reads in the order writeToParcel wrote, id then name, and a null string throws.
                return State(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}
