/*
 * Holds the single required customMarkerId argument for the edit-custom-marker sheet and converts
 * it to and from a Bundle or a SavedStateHandle under the same "customMarkerId" key. The two from*
 * factories reject an absent key or a null value with IllegalArgumentException, so every built
 * instance carries a non-null id.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditCustomMarkerSheetModalFragmentArgs(
  val customMarkerId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("customMarkerId", this.customMarkerId)
    return result
  }

  /**
   * Writes under the key fromSavedStateHandle reads, so a handle built here converts back to an
   * equal instance.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("customMarkerId", this.customMarkerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EditCustomMarkerSheetModalFragmentArgs {
      // The bundle's class loader is set before any value is read from it.
      bundle.setClassLoader(EditCustomMarkerSheetModalFragmentArgs::class.java.classLoader)
      val __customMarkerId : String?
      if (bundle.containsKey("customMarkerId")) {
        __customMarkerId = bundle.getString("customMarkerId")
        if (__customMarkerId == null) {
          throw IllegalArgumentException("Argument \"customMarkerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customMarkerId\" is missing and does not have an android:defaultValue")
      }
      return EditCustomMarkerSheetModalFragmentArgs(__customMarkerId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        EditCustomMarkerSheetModalFragmentArgs {
      val __customMarkerId : String?
      if (savedStateHandle.contains("customMarkerId")) {
        __customMarkerId = savedStateHandle["customMarkerId"]
        if (__customMarkerId == null) {
          throw IllegalArgumentException("Argument \"customMarkerId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"customMarkerId\" is missing and does not have an android:defaultValue")
      }
      return EditCustomMarkerSheetModalFragmentArgs(__customMarkerId)
    }
  }
}
