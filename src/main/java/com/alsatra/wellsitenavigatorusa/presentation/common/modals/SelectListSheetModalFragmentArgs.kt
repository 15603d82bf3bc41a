/*
 * Holds the four navigation arguments of the select-list sheet and converts them to and from a
 * Bundle and a SavedStateHandle. The two writers use the same string keys that the two readers
 * look up, so the keys must stay in step across all four methods. callback and itemList are
 * required, and the readers throw IllegalArgumentException when either is absent or null, while
 * previousSelected and customTitle fall back to null. callback is stored as Parcelable or
 * Serializable, whichever SelectListModalCallback implements, and otherwise every conversion
 * throws UnsupportedOperationException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class SelectListSheetModalFragmentArgs(
  val callback: SelectListModalCallback,
  val itemList: Array<String>,
  val previousSelected: String? = null,
  val customTitle: String? = null
) : NavArgs {
  /**
   * The suppression covers the casts of callback to Parcelable or Serializable, which the compiler
   * cannot prove; the type check before each cast decides which one is used.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared type SelectListModalCallback, not on the runtime class of
    // callback, so every instance takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(SelectListModalCallback::class.java)) {
      result.putParcelable("callback", this.callback as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SelectListModalCallback::class.java)) {
      result.putSerializable("callback", this.callback as Serializable)
    } else {
      throw UnsupportedOperationException(SelectListModalCallback::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putStringArray("itemList", this.itemList)
    // Null optional values are still written under their keys; fromBundle then reads null, the
    // same result as a missing key.
    result.putString("previousSelected", this.previousSelected)
    result.putString("customTitle", this.customTitle)
    return result
  }

  /**
   * Mirrors toBundle key for key, but puts the entries into a SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(SelectListModalCallback::class.java)) {
      result.set("callback", this.callback as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SelectListModalCallback::class.java)) {
      result.set("callback", this.callback as Serializable)
    } else {
      throw UnsupportedOperationException(SelectListModalCallback::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("itemList", this.itemList)
    result.set("previousSelected", this.previousSelected)
    result.set("customTitle", this.customTitle)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelectListSheetModalFragmentArgs {
      // Setting the class loader first lets the stored callback object be read back with this
      // app's classes.
      bundle.setClassLoader(SelectListSheetModalFragmentArgs::class.java.classLoader)
      val __callback : SelectListModalCallback?
      if (bundle.containsKey("callback")) {
        if (Parcelable::class.java.isAssignableFrom(SelectListModalCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectListModalCallback::class.java)) {
          // bundle.get returns the stored object however it was written, so one cast serves both
          // the Parcelable and the Serializable case.
          __callback = bundle.get("callback") as SelectListModalCallback?
        } else {
          throw UnsupportedOperationException(SelectListModalCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, because the
        // constructor takes a non-null callback.
        if (__callback == null) {
          throw IllegalArgumentException("Argument \"callback\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callback\" is missing and does not have an android:defaultValue")
      }
      val __itemList : Array<String>?
      if (bundle.containsKey("itemList")) {
        __itemList = bundle.getStringArray("itemList")
        if (__itemList == null) {
          throw IllegalArgumentException("Argument \"itemList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemList\" is missing and does not have an android:defaultValue")
      }
      val __previousSelected : String?
      if (bundle.containsKey("previousSelected")) {
        // Optional value: a missing key and a stored null both end up as null.
        __previousSelected = bundle.getString("previousSelected")
      } else {
        __previousSelected = null
      }
      val __customTitle : String?
      if (bundle.containsKey("customTitle")) {
        __customTitle = bundle.getString("customTitle")
      } else {
        __customTitle = null
      }
      return SelectListSheetModalFragmentArgs(__callback, __itemList, __previousSelected, __customTitle)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectListSheetModalFragmentArgs {
      val __callback : SelectListModalCallback?
      if (savedStateHandle.contains("callback")) {
        if (Parcelable::class.java.isAssignableFrom(SelectListModalCallback::class.java) ||
            Serializable::class.java.isAssignableFrom(SelectListModalCallback::class.java)) {
          __callback = savedStateHandle.get<SelectListModalCallback?>("callback")
        } else {
          throw UnsupportedOperationException(SelectListModalCallback::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__callback == null) {
          throw IllegalArgumentException("Argument \"callback\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"callback\" is missing and does not have an android:defaultValue")
      }
      val __itemList : Array<String>?
      if (savedStateHandle.contains("itemList")) {
        __itemList = savedStateHandle["itemList"]
        if (__itemList == null) {
          throw IllegalArgumentException("Argument \"itemList\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemList\" is missing and does not have an android:defaultValue")
      }
      val __previousSelected : String?
      if (savedStateHandle.contains("previousSelected")) {
        __previousSelected = savedStateHandle["previousSelected"]
      } else {
        __previousSelected = null
      }
      val __customTitle : String?
      if (savedStateHandle.contains("customTitle")) {
        __customTitle = savedStateHandle["customTitle"]
      } else {
        __customTitle = null
      }
      return SelectListSheetModalFragmentArgs(__callback, __itemList, __previousSelected,
          __customTitle)
    }
  }
}
