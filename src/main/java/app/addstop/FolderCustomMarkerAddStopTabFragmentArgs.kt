/*
 * Reads the custom-marker folder tab's navigation arguments from a Bundle. folderId and folderName
 * must be present, while isRecord falls back to false when absent.
 */
package app.addstop

import android.os.Bundle
import androidx.navigation.NavArgs

data class FolderCustomMarkerAddStopTabFragmentArgs(
    val folderId: Long,
    val folderName: String,
    val isRecord: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FolderCustomMarkerAddStopTabFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = FolderCustomMarkerAddStopTabFragmentArgs::class.java.classLoader
            val __folderId : Long
            if (bundle.containsKey("folderId")) {
                __folderId = bundle.getLong("folderId")
            } else {
                // Bundle.getLong returns 0 for a key holding a non-Long value, so only a missing
                // key fails here.
                throw IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue")
            }
            val __folderName : String?
            if (bundle.containsKey("folderName")) {
                __folderName = bundle.getString("folderName")
                if (__folderName == null) {
                    // A present key mapped to null is rejected just like a missing one.
                    throw IllegalArgumentException("Argument \"folderName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"folderName\" is missing and does not have an android:defaultValue")
            }
            val __isRecord : Boolean
            if (bundle.containsKey("isRecord")) {
                __isRecord = bundle.getBoolean("isRecord")
            } else {
                __isRecord = false
            }
            // For example, a bundle with folderId 5 and folderName "North" but no isRecord yields
            // args (5, "North", false).
            return FolderCustomMarkerAddStopTabFragmentArgs(__folderId, __folderName, __isRecord)
        }
    }
}
