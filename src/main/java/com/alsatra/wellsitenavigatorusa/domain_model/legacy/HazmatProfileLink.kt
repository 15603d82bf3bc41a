/*
 * Describes a hazmat vehicle profile (name, dimensions, weights, axle and trailer counts, tunnel
 * category, units) and moves it through a Parcel. writeToParcel writes every field in declaration
 * order, and createFromParcel reads them back by position in that same order. Adding, removing or
 * reordering a field means changing both methods together, or every later value is misread.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.legacy

import android.os.Parcel
import android.os.Parcelable

/**
 * Only id, profileName and units lack defaults, so units is a required argument even though it is
 * nullable.
 */
data class HazmatProfileLink(
    val id: Int,
    val profileName: String,
    val transportMode: String? = null,
    val shippedHazardousGoods: List<String>? = null,
    val default: Boolean = false,
    val height: Double? = null,
    val grossWeight: Double? = null,
    val weightPerAxle: Double? = null,
    val width: Double? = null,
    val length: Double? = null,
    val tunnelCategory: String? = null,
    val axleCount: Int? = null,
    val trailerAxleCount: Int? = null,
    val tiresCount: Int? = null,
    val category: String? = null,
    val trailerCount: Int? = null,
    val units: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as 0 for null, or 1 followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The value must not be null, because createFromParcel wraps this read in requireNotNull.
        dest.writeString(profileName)
        dest.writeString(transportMode)
        // Parcel's string-list encoding keeps null apart from an empty list, and
        // createStringArrayList restores either one.
        dest.writeStringList(shippedHazardousGoods)
        // The reader compares this int with 1, so any other value reads back as false.
        dest.writeInt(if (default) 1 else 0)
        // For example, height 4.1 writes int 1 and then double 4.1, while a null height writes
        // only 0, so the parcel's length depends on which fields are null.
        height?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        grossWeight?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        weightPerAxle?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        width?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        length?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // Nullable strings need no flag, because writeString records null itself.
        dest.writeString(tunnelCategory)
        axleCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        trailerAxleCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        tiresCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(category)
        trailerCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(units)
    }

    companion object CREATOR : Parcelable.Creator<HazmatProfileLink> {
        override fun createFromParcel(parcel: Parcel): HazmatProfileLink {
            // The arguments are positional, so their order must match the write sequence exactly.
            return HazmatProfileLink(
                parcel.readInt(),
                requireNotNull(parcel.readString()),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt() == 1,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<HazmatProfileLink>(size)
    }
}
