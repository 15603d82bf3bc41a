/*
 * Holds four on/off feature flags for a user and carries them through an Android Parcel, writing
 * each flag as an int and rebuilding the object by reading the ints back in the same order.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.user.user_features

import android.os.Parcel
import android.os.Parcelable


data class UserFeature(
    val hasRouteListFeature: Boolean = false,
    val hasRecordRoutesFeature: Boolean = false,
    val hasCompanyRoutesFeature: Boolean = false,
    val hasBusinessChatFeature: Boolean = false,
): Parcelable {

    /**
     * Each flag is written as 1 or 0. The read order in createFromParcel must match this write
     * order, so a new flag needs the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.hasRouteListFeature) 1 else 0)
        dest.writeInt(if (this.hasRecordRoutesFeature) 1 else 0)
        dest.writeInt(if (this.hasCompanyRoutesFeature) 1 else 0)
        dest.writeInt(if (this.hasBusinessChatFeature) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFeature> = object : Parcelable.Creator<UserFeature> {
            // Any nonzero int reads back as true.
            override fun createFromParcel(parcel: Parcel): UserFeature = UserFeature(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<UserFeature?> = arrayOfNulls(size)
        }
    }
}
