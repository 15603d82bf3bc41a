/*
 * Carries the navigation arguments of the new custom marker sheet, a latitude, a longitude and an
 * optional name, and converts them to and from a Bundle or a SavedStateHandle under matching keys.
 * All three keys must be present when reading, but only name may hold null. A missing key, or a
 * null coordinate in a SavedStateHandle, throws IllegalArgumentException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewCustomMarkerSheetModalFragmentArgs(
    val latitude: Float,
    val longitude: Float,
    val name: String?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putFloat("latitude", this.latitude)
        result.putFloat("longitude", this.longitude)
        // A null name is stored as a present key with a null value, which the readers accept;
        // leaving the key out instead would make them throw.
        result.putString("name", this.name)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("latitude", latitude)
        result.set("longitude", longitude)
        result.set("name", name)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewCustomMarkerSheetModalFragmentArgs {
            bundle.setClassLoader(NewCustomMarkerSheetModalFragmentArgs::class.java.classLoader)
            val __latitude : Float
            if (bundle.containsKey("latitude")) {
                // Bundle.getFloat returns 0.0 when the stored value is not a Float, so a wrongly
                // typed latitude reads as 0 rather than failing.
                __latitude = bundle.getFloat("latitude")
            } else {
                throw IllegalArgumentException("Required argument \"latitude\" is missing and does not have an android:defaultValue")
            }
            val __longitude : Float
            if (bundle.containsKey("longitude")) {
                __longitude = bundle.getFloat("longitude")
            } else {
                throw IllegalArgumentException("Required argument \"longitude\" is missing and does not have an android:defaultValue")
            }
            // name is nullable yet required: a Bundle with latitude 40.5, longitude -101.2 and no
            // name key throws, while the same Bundle with a name key holding null yields args
            // (40.5, -101.2, null).
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            return NewCustomMarkerSheetModalFragmentArgs(__latitude, __longitude, __name)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NewCustomMarkerSheetModalFragmentArgs {
            val __latitude : Float?
            if (savedStateHandle.contains("latitude")) {
                // The handle may hold null for this key, so it is checked explicitly, and the
                // Float? local is then smart-cast for the constructor.
                __latitude = savedStateHandle["latitude"]
                if (__latitude == null) {
                    throw IllegalArgumentException("Argument \"latitude\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"latitude\" is missing and does not have an android:defaultValue")
            }
            val __longitude : Float?
            if (savedStateHandle.contains("longitude")) {
                __longitude = savedStateHandle["longitude"]
                if (__longitude == null) {
                    throw IllegalArgumentException("Argument \"longitude\" of type float does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"longitude\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (savedStateHandle.contains("name")) {
                // No null check here, since name is declared String? and a stored null passes
                // straight through.
                __name = savedStateHandle["name"]
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            return NewCustomMarkerSheetModalFragmentArgs(__latitude, __longitude, __name)
        }
    }
}
