/*
 * Holds the four navigation arguments of the folder sheet and converts them to and from a Bundle
 * or a SavedStateHandle under fixed string keys. Every key is required: a missing key raises
 * IllegalArgumentException, but a present key may hold null for the nullable fields. How
 * shareFolder is stored depends on whether the ShareFolder class implements Parcelable or
 * Serializable, checked by reflection at runtime; if it implements neither, every conversion
 * throws UnsupportedOperationException. Values written by toBundle or toSavedStateHandle can be
 * read back by the matching from method because the keys are the same.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import java.io.Serializable

/**
 * folderId stays a String here; the fragment parses it into a number and treats a failed parse as
 * create mode.
 */
data class NewOrEditFolderSheetModalFragmentArgs(
  val folderId: String?,
  val name: String?,
  val importing: Boolean,
  val shareFolder: ShareFolder?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("folderId", this.folderId)
    result.putString("name", this.name)
    result.putBoolean("importing", this.importing)
    // The check tests the class, not the instance, so a null shareFolder takes the Parcelable
    // branch and stores null under the key.
    if (Parcelable::class.java.isAssignableFrom(ShareFolder::class.java)) {
      result.putParcelable("shareFolder", this.shareFolder as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ShareFolder::class.java)) {
      result.putSerializable("shareFolder", this.shareFolder as Serializable?)
    } else {
      throw UnsupportedOperationException(ShareFolder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Same keys and type dispatch as toBundle, so fromSavedStateHandle can rebuild the arguments.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("folderId", this.folderId)
    result.set("name", this.name)
    result.set("importing", this.importing)
    if (Parcelable::class.java.isAssignableFrom(ShareFolder::class.java)) {
      result.set("shareFolder", this.shareFolder as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ShareFolder::class.java)) {
      result.set("shareFolder", this.shareFolder as Serializable?)
    } else {
      throw UnsupportedOperationException(ShareFolder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewOrEditFolderSheetModalFragmentArgs {
      // Needed so the Bundle can unmarshal the ShareFolder stored under "shareFolder" with this
      // app's classes.
      bundle.setClassLoader(NewOrEditFolderSheetModalFragmentArgs::class.java.classLoader)
      val __folderId : String?
      if (bundle.containsKey("folderId")) {
        __folderId = bundle.getString("folderId")
      } else {
        throw IllegalArgumentException(
            "Required argument \"folderId\" is missing and does not have an android:defaultValue")
      }
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
      } else {
        throw IllegalArgumentException(
            "Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __importing : Boolean
      if (bundle.containsKey("importing")) {
        // getBoolean never returns null, so unlike the SavedStateHandle path no null check
        // follows.
        __importing = bundle.getBoolean("importing")
      } else {
        throw IllegalArgumentException(
            "Required argument \"importing\" is missing and does not have an android:defaultValue")
      }
      val __shareFolder : ShareFolder?
      if (bundle.containsKey("shareFolder")) {
        if (Parcelable::class.java.isAssignableFrom(ShareFolder::class.java) || Serializable::class.java.isAssignableFrom(ShareFolder::class.java)) {
          // The stored object is cast back as it is; a stored null stays null because the target
          // type is nullable.
          __shareFolder = bundle.get("shareFolder") as ShareFolder?
        } else {
          throw UnsupportedOperationException(ShareFolder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"shareFolder\" is missing and does not have an android:defaultValue")
      }
      return NewOrEditFolderSheetModalFragmentArgs(__folderId, __name, __importing, __shareFolder)
    }

    @JvmStatic
    fun fromSavedStateHandle(
      savedStateHandle: SavedStateHandle
    ): NewOrEditFolderSheetModalFragmentArgs {
      val __folderId : String?
      if (savedStateHandle.contains("folderId")) {
        // The read is untyped, so a value of another type under this key fails only when it is
        // used as a String.
        __folderId = savedStateHandle["folderId"]
      } else {
        throw IllegalArgumentException(
            "Required argument \"folderId\" is missing and does not have an android:defaultValue")
      }
      val __name : String?
      if (savedStateHandle.contains("name")) {
        __name = savedStateHandle["name"]
      } else {
        throw IllegalArgumentException(
            "Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      // Declared nullable because a SavedStateHandle can hold null under a present key, which is
      // rejected just below.
      val __importing : Boolean?
      if (savedStateHandle.contains("importing")) {
        __importing = savedStateHandle["importing"]
        // A present key with a null value is rejected here, while folderId, name and shareFolder
        // accept null.
        if (__importing == null) {
          throw IllegalArgumentException(
              "Argument \"importing\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"importing\" is missing and does not have an android:defaultValue")
      }
      val __shareFolder : ShareFolder?
      if (savedStateHandle.contains("shareFolder")) {
        if (Parcelable::class.java.isAssignableFrom(ShareFolder::class.java) || Serializable::class.java.isAssignableFrom(ShareFolder::class.java)) {
          // Same class-level check as fromBundle, but no class loader is set because the handle
          // stores objects directly.
          __shareFolder = savedStateHandle["shareFolder"]
        } else {
          throw UnsupportedOperationException(ShareFolder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"shareFolder\" is missing and does not have an android:defaultValue")
      }
      // __importing is non-null here because the null case threw above, so smart-casting to
      // Boolean succeeds.
      return NewOrEditFolderSheetModalFragmentArgs(__folderId, __name, __importing, __shareFolder)
    }
  }
}
