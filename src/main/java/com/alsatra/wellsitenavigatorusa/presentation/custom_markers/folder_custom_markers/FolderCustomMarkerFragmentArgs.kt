/*
 * Rebuilds the folder screen's two required arguments from a navigation Bundle through fromBundle.
 * It throws IllegalArgumentException when either key is absent or when the name is null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers

import android.os.Bundle

import androidx.navigation.NavArgs

data class FolderCustomMarkerFragmentArgs(
  val folderId: Long,
  val folderName: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FolderCustomMarkerFragmentArgs {
      // Set before reading, so that Bundle contents are unparceled with this class's loader.
      bundle.setClassLoader(FolderCustomMarkerFragmentArgs::class.java.classLoader)
      val __folderId : Long
      // containsKey is needed because getLong returns 0 for a missing key, which would otherwise
      // pass silently.
      if (bundle.containsKey("folderId")) {
        __folderId = bundle.getLong("folderId")
      } else {
        throw IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue")
      }
      val __folderName : String?
      if (bundle.containsKey("folderName")) {
        __folderName = bundle.getString("folderName")
        // A key that is present but holds null is also rejected.
        if (__folderName == null) {
          throw IllegalArgumentException("Argument \"folderName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"folderName\" is missing and does not have an android:defaultValue")
      }
      return FolderCustomMarkerFragmentArgs(__folderId, __folderName)
    }
  }
}
