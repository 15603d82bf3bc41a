/*
 * Lists four constants and parcels each one as its name string, which valueOf turns back into the
 * constant.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable

enum class RenderingElementSource : Parcelable {
    OVERVIEW,
    NAVIGATION,
    RECORDING,
    RECORDING_DETAILS;

    companion object CREATOR : Parcelable.Creator<RenderingElementSource> {
        override fun createFromParcel(parcel: Parcel): RenderingElementSource {
            // An unknown name makes valueOf throw IllegalArgumentException, and a null one makes
            // !! throw, so renaming a constant breaks reading parcels that hold the old name.
            return RenderingElementSource.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RenderingElementSource?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }
}
