/*
 * Holds a note's text, its coordinates as strings and optional image and audio URI strings, so
 * they can pass between Android components as a Parcelable.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.recordInstruction.contract

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Latitude and longitude have no default, so callers must give both; the Parcel constructor turns
 * null reads into empty strings.
 */
@Parcelize
data class EditNotesData(
    val description: String = "",
    val latitude: String,
    val longitude: String,
    val imageUri: String? = null,
    val audioUri: String? = null
) : Parcelable {
    /** Reads the fields inline, in the order the generated writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
        parcel.readString(), parcel.readString()
    )
}
