/*
 * Holds the navigation arguments for the new-entrance sheet: a latitude, a longitude and a marker
 * name, stored under the keys "latitude", "longitude" and "markerName". toBundle and
 * toSavedStateHandle write all three values. fromBundle and fromSavedStateHandle read them back
 * and throw IllegalArgumentException when any key is absent or a value is null, so a built
 * instance always holds all three values.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewEntranceSheetModalFragmentArgs(
  val latitude: Float,
  val longitude: Float,
  val markerName: String
) : NavArgs {
  /**
   * The keys written here must match the ones fromBundle reads.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putFloat("latitude", this.latitude)
    result.putFloat("longitude", this.longitude)
    result.putString("markerName", this.markerName)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("latitude", this.latitude)
    result.set("longitude", this.longitude)
    result.set("markerName", this.markerName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewEntranceSheetModalFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.setClassLoader(NewEntranceSheetModalFragmentArgs::class.java.classLoader)
      val __latitude : Float
      // containsKey is checked first because getFloat returns 0 for a missing key, which would
      // look like a real coordinate.
      if (bundle.containsKey("latitude")) {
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
      val __markerName : String?
      if (bundle.containsKey("markerName")) {
        __markerName = bundle.getString("markerName")
        // A present key can still map to null, so the name is checked separately.
        if (__markerName == null) {
          throw IllegalArgumentException("Argument \"markerName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"markerName\" is missing and does not have an android:defaultValue")
      }
      return NewEntranceSheetModalFragmentArgs(__latitude, __longitude, __markerName)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewEntranceSheetModalFragmentArgs {
      // SavedStateHandle returns values as nullable objects, so even the floats need an explicit
      // null check after the key check.
      val __latitude : Float?
      if (savedStateHandle.contains("latitude")) {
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
      val __markerName : String?
      if (savedStateHandle.contains("markerName")) {
        __markerName = savedStateHandle["markerName"]
        if (__markerName == null) {
          throw IllegalArgumentException("Argument \"markerName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"markerName\" is missing and does not have an android:defaultValue")
      }
      // The null checks above smart-cast the nullable locals so they fit the non-null constructor
      // parameters.
      return NewEntranceSheetModalFragmentArgs(__latitude, __longitude, __markerName)
    }
  }
}
