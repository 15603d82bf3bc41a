/*
 * Rebuilds MediaType.Raw values from a Parcel by reading one string each.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.media

import android.os.Parcel
import android.os.Parcelable

class MediaTypeRawCreator : Parcelable.Creator<MediaType.Raw> {

    /**
     * A null string from the parcel becomes an empty value.
     */
    override fun createFromParcel(source: Parcel) = MediaType.Raw(
        value = source.readString().orEmpty(),
    )

    override fun newArray(size: Int): Array<MediaType.Raw?> = arrayOfNulls(size)
}
