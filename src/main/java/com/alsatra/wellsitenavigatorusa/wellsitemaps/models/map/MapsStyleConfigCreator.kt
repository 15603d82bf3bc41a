/*
 * Builds a MapsStyleConfig from the parcel by reading just the style type, using StyleType's
 * parcelize-generated creator.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class MapsStyleConfigCreator: Parcelable.Creator<MapsStyleConfig> {
    override fun createFromParcel(parcel: Parcel) = MapsStyleConfig(
        styleType = parcelableCreator<MapsStyleConfig.StyleType>().createFromParcel(parcel)
    )

    override fun newArray(size: Int) = arrayOfNulls<MapsStyleConfig?>(size)
}
