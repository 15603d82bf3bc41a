/*
 * Carries one media entry as a type, an optional id, a data string and an optional transcription,
 * and flattens it into an Android Parcel. The writer and the CREATOR must handle the four fields
 * in the same order, because a parcel holds only values and no field names.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.data.entities.route_note.ContentType

data class ContentMedia(
    val type: ContentType,
    val id: String?,
    val data: String,
    val transcription: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(id)
        parcel.writeString(data)
        parcel.writeString(transcription)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentMedia> {
        override fun createFromParcel(parcel: Parcel): ContentMedia {
            // The enum comes back through valueOf on its stored name, and type and data are
            // asserted non-null because writeToParcel never writes null for them.
            return ContentMedia(
                type = ContentType.valueOf(parcel.readString()!!),
                id = parcel.readString(),
                data = parcel.readString()!!,
                transcription = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContentMedia?> {
            return arrayOfNulls(size)
        }
    }
}
