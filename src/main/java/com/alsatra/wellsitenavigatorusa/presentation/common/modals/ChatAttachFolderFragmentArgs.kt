/*
 * Packs two nullable folder values into a Bundle or SavedStateHandle, and reads them back, under
 * the keys "folder" and "customFolder". The write methods and the read methods share these keys,
 * so a value written by toBundle is read by fromBundle, and one written by toSavedStateHandle is
 * read by fromSavedStateHandle. Each method picks Parcelable or Serializable storage by testing
 * the declared class, not the runtime value. The read side requires both keys to be present, but
 * either stored value may be null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import java.io.Serializable

/**
 * Either field may be null independently, and a null value still round-trips as null rather than
 * as a missing argument.
 */
data class ChatAttachFolderFragmentArgs(
    val folder: FavoriteFolderData?,
    val customFolder: CustomMarkerFolderData?,
) : NavArgs {
    /**
     * Both keys are always written, even when the value is null, so fromBundle never hits its
     * missing-key error for a Bundle built here.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable test runs first, so a class implementing both interfaces is stored as
        // Parcelable. The test is on the class literal, so every call takes the same branch
        // whatever the field holds.
        if (Parcelable::class.java.isAssignableFrom(FavoriteFolderData::class.java)) {
            result.putParcelable("folder", folder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteFolderData::class.java)) {
            result.putSerializable("folder", folder as Serializable?)
        } else {
            // Reached only if the declared class implements neither interface; the throw happens
            // before anything is returned, so no partly filled Bundle escapes.
            throw UnsupportedOperationException(FavoriteFolderData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java)) {
            result.putParcelable("customFolder", customFolder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java)) {
            result.putSerializable("customFolder", customFolder as Serializable?)
        } else {
            throw UnsupportedOperationException(CustomMarkerFolderData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle but stores into a fresh SavedStateHandle, with the same key names and the
     * same Parcelable-first order.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(FavoriteFolderData::class.java)) {
            result.set("folder", folder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteFolderData::class.java)) {
            result.set("folder", folder as Serializable?)
        } else {
            throw UnsupportedOperationException(FavoriteFolderData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java)) {
            result.set("customFolder", customFolder as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java)) {
            result.set("customFolder", customFolder as Serializable?)
        } else {
            throw UnsupportedOperationException(CustomMarkerFolderData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatAttachFolderFragmentArgs {
            // The Bundle needs this class loader to rebuild the app's own Parcelable classes when
            // it unpacks its contents.
            bundle.setClassLoader(ChatAttachFolderFragmentArgs::class.java.classLoader)
            val __folder : FavoriteFolderData?
            if (bundle.containsKey("folder")) {
                if (Parcelable::class.java.isAssignableFrom(FavoriteFolderData::class.java) ||
                        Serializable::class.java.isAssignableFrom(FavoriteFolderData::class.java)) {
                    // The raw stored value is cast, so a stored null comes back as null. For
                    // example, toBundle on (null, X) followed by fromBundle gives back (null, X).
                    __folder = bundle.get("folder") as FavoriteFolderData?
                } else {
                    throw UnsupportedOperationException(FavoriteFolderData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is an error here, while a key present with a null value is
                // accepted; callers must write both keys even when a folder is not chosen.
                throw IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue")
            }
            val __customFolder : CustomMarkerFolderData?
            if (bundle.containsKey("customFolder")) {
                if (Parcelable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java)) {
                    __customFolder = bundle.get("customFolder") as CustomMarkerFolderData?
                } else {
                    throw UnsupportedOperationException(CustomMarkerFolderData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customFolder\" is missing and does not have an android:defaultValue")
            }
            return ChatAttachFolderFragmentArgs(__folder, __customFolder)
        }

        /**
         * Same checks and errors as fromBundle, but without a class loader step, because the
         * handle hands back stored objects directly.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatAttachFolderFragmentArgs {
            val __folder : FavoriteFolderData?
            if (savedStateHandle.contains("folder")) {
                if (Parcelable::class.java.isAssignableFrom(FavoriteFolderData::class.java) ||
                        Serializable::class.java.isAssignableFrom(FavoriteFolderData::class.java)) {
                    // The value type is taken from the declared type of __folder; a null entry
                    // yields null.
                    __folder = savedStateHandle["folder"]
                } else {
                    throw UnsupportedOperationException(FavoriteFolderData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue")
            }
            val __customFolder : CustomMarkerFolderData?
            if (savedStateHandle.contains("customFolder")) {
                if (Parcelable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomMarkerFolderData::class.java)) {
                    __customFolder = savedStateHandle["customFolder"]
                } else {
                    throw UnsupportedOperationException(CustomMarkerFolderData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // As with "folder", only absence of the key throws; a null value passes through.
                throw IllegalArgumentException("Required argument \"customFolder\" is missing and does not have an android:defaultValue")
            }
            return ChatAttachFolderFragmentArgs(__folder, __customFolder)
        }
    }
}
