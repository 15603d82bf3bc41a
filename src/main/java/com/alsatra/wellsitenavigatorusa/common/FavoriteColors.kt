package com.alsatra.wellsitenavigatorusa.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Colour of a favorite or custom marker; [value] is the string stored in the database and sent to
 * the API.
 */
enum class FavoriteColors(val value: String) : Parcelable {
    DEFAULT("DEFAULT"),
    BLACK("BLACK"),
    WHITE("WHITE"),
    BLUE("BLUE"),
    GREEN("GREEN"),
    YELLOW("YELLOW"),
    ORANGE("ORANGE"),
    RED("RED"),
    PINK("PINK"),
    PURPLE("PURPLE"),
    GRAY("GRAY");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteColors> = object : Parcelable.Creator<FavoriteColors> {
            override fun createFromParcel(parcel: Parcel): FavoriteColors = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<FavoriteColors?> = arrayOfNulls(size)
        }
    }
}
