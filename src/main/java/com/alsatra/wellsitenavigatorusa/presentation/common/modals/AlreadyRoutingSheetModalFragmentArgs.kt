/*
 * Holds the single required routing-target argument for the sheet and converts it to and from a
 * Bundle or a SavedStateHandle under the key "already_routing_data". The to-methods store the
 * value as Parcelable, or as Serializable if it is not Parcelable. The from-methods read it back
 * and throw IllegalArgumentException when the key is absent or holds null. Because
 * AlreadyRoutingData implements Parcelable, the Parcelable branch is the one taken.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

data class AlreadyRoutingSheetModalFragmentArgs(
  val alreadyRoutingData: AlreadyRoutingData
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is made on the class, not on the value. It is true for AlreadyRoutingData, so the
    // value is stored with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(AlreadyRoutingData::class.java)) {
      result.putParcelable("already_routing_data", this.alreadyRoutingData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AlreadyRoutingData::class.java)) {
      result.putSerializable("already_routing_data", this.alreadyRoutingData as
          Serializable)
    } else {
      throw UnsupportedOperationException(AlreadyRoutingData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // This uses the same type test and key as toBundle, so a handle built here can be read back by
    // fromSavedStateHandle.
    if (Parcelable::class.java.isAssignableFrom(AlreadyRoutingData::class.java)) {
      result.set("already_routing_data", this.alreadyRoutingData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AlreadyRoutingData::class.java)) {
      result.set("already_routing_data", this.alreadyRoutingData as Serializable)
    } else {
      throw UnsupportedOperationException(AlreadyRoutingData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlreadyRoutingSheetModalFragmentArgs {
      // The class loader is set before reading so that the Parcelable can be unmarshalled into
      // this app's class.
      bundle.setClassLoader(AlreadyRoutingSheetModalFragmentArgs::class.java.classLoader)
      val __already_routing_data : AlreadyRoutingData?
      if (bundle.containsKey("already_routing_data")) {
        if (Parcelable::class.java.isAssignableFrom(AlreadyRoutingData::class.java) ||
            Serializable::class.java.isAssignableFrom(AlreadyRoutingData::class.java)) {
          // The cast is to the nullable type, so a stored null reaches the explicit check below
          // instead of failing here.
          __already_routing_data = bundle.get("already_routing_data") as AlreadyRoutingData?
        } else {
          throw UnsupportedOperationException(AlreadyRoutingData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, which keeps
        // the property non-null.
        if (__already_routing_data == null) {
          throw IllegalArgumentException("Argument \"already_routing_data\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a missing key is fatal.
        throw IllegalArgumentException("Required argument \"already_routing_data\" is missing and does not have an android:defaultValue")
      }
      return AlreadyRoutingSheetModalFragmentArgs(__already_routing_data)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AlreadyRoutingSheetModalFragmentArgs {
      val __already_routing_data : AlreadyRoutingData?
      if (savedStateHandle.contains("already_routing_data")) {
        if (Parcelable::class.java.isAssignableFrom(AlreadyRoutingData::class.java) ||
            Serializable::class.java.isAssignableFrom(AlreadyRoutingData::class.java)) {
          // This reads with the same key, and a stored null falls through to the check below.
          __already_routing_data = savedStateHandle.get<AlreadyRoutingData?>("already_routing_data")
        } else {
          throw UnsupportedOperationException(AlreadyRoutingData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__already_routing_data == null) {
          throw IllegalArgumentException("Argument \"already_routing_data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"already_routing_data\" is missing and does not have an android:defaultValue")
      }
      return AlreadyRoutingSheetModalFragmentArgs(__already_routing_data)
    }
  }
}
