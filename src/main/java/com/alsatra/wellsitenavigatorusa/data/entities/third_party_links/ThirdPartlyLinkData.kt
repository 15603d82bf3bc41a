/*
 * Holds a license key, a shared item key and a company id. Moshi reads them from JSON under the
 * same names, and the object is passed between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must handle the three strings in the same order, or the values come
 * back in the wrong fields.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.third_party_links

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ThirdPartlyLinkData(
    @Json(name = "licenseKey")
    val licenseKey: String,

    @Json(name = "sharedItemKey")
    val sharedItemKey: String,

    @Json(name = "companyId")
    val companyId: String,
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(licenseKey)
        parcel.writeString(sharedItemKey)
        parcel.writeString(companyId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ThirdPartlyLinkData> {
        /**
         * Reads the strings in the order writeToParcel wrote them. A null string in the parcel
         * throws at its !! check instead of building a partial object.
         */
        override fun createFromParcel(parcel: Parcel): ThirdPartlyLinkData {
            return ThirdPartlyLinkData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ThirdPartlyLinkData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdPartlyLinkData> = Creator()
    }
}
