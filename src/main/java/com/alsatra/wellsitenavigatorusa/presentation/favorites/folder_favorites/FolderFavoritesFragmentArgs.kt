/*
 * Rebuilds the folder favorites screen's arguments from a Bundle, requiring both a folder id and a
 * non-null folder name and throwing IllegalArgumentException otherwise.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

import android.os.Bundle
import androidx.navigation.NavArgs

data class FolderFavoritesFragmentArgs(
    val folderId: Long,
    val folderName: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FolderFavoritesFragmentArgs {
            // Set before any read so the Bundle resolves classes it unparcels with this app's
            // class loader.
            bundle.setClassLoader(FolderFavoritesFragmentArgs::class.java.getClassLoader())
            if (bundle.containsKey("folderId")) {
                // Only the key's presence is checked; getLong returns 0 if the stored value is not
                // a Long.
                val folderId: Long = bundle.getLong("folderId")
                if (bundle.containsKey("folderName")) {
                    val folderName: String? = bundle.getString("folderName")
                    if (folderName == null) {
                        throw IllegalArgumentException("Argument \"folderName\" is marked as non-null but was passed a null value.")
                    } else {
                        return FolderFavoritesFragmentArgs(folderId, folderName)
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"folderName\" is missing and does not have an android:defaultValue")
                }
            } else {
                throw IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
