/*
 * Carries the three navigation arguments of the map settings sheet, a layer id and two flags for
 * nearby markers and nearby custom markers, and converts them to and from a Bundle or a
 * SavedStateHandle. The writers and readers use the same three key strings, so renaming a key on
 * one side makes every read of it fail. Both readers require all three keys and throw
 * IllegalArgumentException instead of falling back to a default.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * All three properties are non-null, and the readers below reject any input that cannot fill them.
 */
data class MapSettingsSheetModalFragmentArgs(
    val layerId: String,
    val showingNearbyMarkers: Boolean,
    val showingNearbyCustomMarkers: Boolean
) : NavArgs {

    /**
     * Writes each property under its own property name, which is exactly the set of keys
     * fromBundle demands.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("layerId", this.layerId)
        result.putBoolean("showingNearbyMarkers", this.showingNearbyMarkers)
        result.putBoolean("showingNearbyCustomMarkers", this.showingNearbyCustomMarkers)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("layerId", layerId)
        result.set("showingNearbyMarkers", showingNearbyMarkers)
        result.set("showingNearbyCustomMarkers", showingNearbyCustomMarkers)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapSettingsSheetModalFragmentArgs {
            // Sets the class loader the Bundle uses for unparcelling its contents before any key
            // is read.
            bundle.setClassLoader(MapSettingsSheetModalFragmentArgs::class.java.classLoader)
            val __layerId : String?
            if (bundle.containsKey("layerId")) {
                __layerId = bundle.getString("layerId")
                // getString gives null for a stored null and also for a value of another type, and
                // both are rejected because layerId is non-null.
                if (__layerId == null) {
                    throw IllegalArgumentException("Argument \"layerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"layerId\" is missing and does not have an android:defaultValue")
            }
            val __showingNearbyMarkers : Boolean
            if (bundle.containsKey("showingNearbyMarkers")) {
                // Bundle.getBoolean returns false when the stored value is not a Boolean, so only
                // the key's presence is enforced here, not its type.
                __showingNearbyMarkers = bundle.getBoolean("showingNearbyMarkers")
            } else {
                throw IllegalArgumentException("Required argument \"showingNearbyMarkers\" is missing and does not have an android:defaultValue")
            }
            val __showingNearbyCustomMarkers : Boolean
            if (bundle.containsKey("showingNearbyCustomMarkers")) {
                __showingNearbyCustomMarkers = bundle.getBoolean("showingNearbyCustomMarkers")
            } else {
                throw IllegalArgumentException("Required argument \"showingNearbyCustomMarkers\" is missing and does not have an android:defaultValue")
            }
            return MapSettingsSheetModalFragmentArgs(__layerId, __showingNearbyMarkers,
                    __showingNearbyCustomMarkers)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MapSettingsSheetModalFragmentArgs {
            // Nullable because the handle's get returns a nullable value; once the null path
            // throws, the local is smart-cast to String for the constructor.
            val __layerId : String?
            if (savedStateHandle.contains("layerId")) {
                __layerId = savedStateHandle["layerId"]
                if (__layerId == null) {
                    throw IllegalArgumentException("Argument \"layerId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"layerId\" is missing and does not have an android:defaultValue")
            }
            // Unlike a Bundle boolean, a handle entry can hold an explicit null, so this reader
            // checks for it and throws rather than reading it as false.
            val __showingNearbyMarkers : Boolean?
            if (savedStateHandle.contains("showingNearbyMarkers")) {
                __showingNearbyMarkers = savedStateHandle["showingNearbyMarkers"]
                if (__showingNearbyMarkers == null) {
                    throw IllegalArgumentException("Argument \"showingNearbyMarkers\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showingNearbyMarkers\" is missing and does not have an android:defaultValue")
            }
            val __showingNearbyCustomMarkers : Boolean?
            if (savedStateHandle.contains("showingNearbyCustomMarkers")) {
                __showingNearbyCustomMarkers = savedStateHandle["showingNearbyCustomMarkers"]
                if (__showingNearbyCustomMarkers == null) {
                    throw IllegalArgumentException("Argument \"showingNearbyCustomMarkers\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"showingNearbyCustomMarkers\" is missing and does not have an android:defaultValue")
            }
            // Every missing or null path above has thrown, so each local is non-null here.
            return MapSettingsSheetModalFragmentArgs(__layerId, __showingNearbyMarkers,
                    __showingNearbyCustomMarkers)
        }
    }
}
