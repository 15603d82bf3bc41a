package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.v_2

data class RouteItem(
    val name: String,
    val description: String
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RouteItem> = v_2(27) as Parcelable.Creator<RouteItem>
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes name then description; the creator must read them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(description)
    }
}
