/*
 * Wraps a list of PlaceDetailsCompactFragment.Content values as a Parcelable. writeToParcel stores
 * the list as a count followed by enum names, CREATOR is the field that Android's Parcelable
 * contract looks up, and zza() returns the list. Equality and hashing delegate to the list.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

internal class zzl : Parcelable {

    private val zza: List<PlaceDetailsCompactFragment.Content>
    constructor(content: List<PlaceDetailsCompactFragment.Content>) {
        this.zza = content
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is zzl) {
            return false
        }
        // List equality depends on order, so the same values in a different order compare unequal.
        if (zza != other.zza) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return zza.hashCode()
    }

    override fun toString(): String {
        return "ParcelableContentList(content=$zza)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each entry by its enum name
        dest.writeInt(zza.size)
        for (element in zza) {
            dest.writeString(element.name)
        }
    }

    fun zza(): List<PlaceDetailsCompactFragment.Content> {
        return zza
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<zzl> = zzk()
    }
}
