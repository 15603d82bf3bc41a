/*
 * Carries the single nullable "favoritesImported" argument and converts it to and from a Bundle or
 * SavedStateHandle under that one key. Each method checks at runtime whether ShareFavorites
 * implements Parcelable or Serializable and stores or reads it that way. If it implements neither,
 * the method throws UnsupportedOperationException. On reading, the key must be present, but the
 * value under it may be null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import java.io.Serializable

data class ImportingMarkersSheetModalFragmentArgs(val favoritesImported: ShareFavorites?) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ShareFavorites::class.java)) {
            // A null value is still written under the key, so fromBundle later finds the key and
            // yields args with a null field.
            result.putParcelable("favoritesImported", favoritesImported as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShareFavorites::class.java)) {
            result.putSerializable("favoritesImported", favoritesImported as Serializable?)
        } else {
            throw UnsupportedOperationException(ShareFavorites::class.java
                    .name + " must implement Parcelable or Serializable or must" +
                    " be an Enum.")
        }
        return result
    }

    /**
     * Uses the same type choice as toBundle, so a handle built here reads back through
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ShareFavorites::class.java)) {
            result.set("favoritesImported", favoritesImported as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShareFavorites::class.java)) {
            result.set("favoritesImported", favoritesImported as Serializable?)
        } else {
            throw UnsupportedOperationException(ShareFavorites::class.java
                    .name + " must implement Parcelable or Serializable or must" +
                    " be an Enum.")
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImportingMarkersSheetModalFragmentArgs {
            val __favoritesImported : ShareFavorites?
            if (bundle.apply { classLoader = ImportingMarkersSheetModalFragmentArgs::class.java.classLoader }.containsKey("favoritesImported")) {
                if (Parcelable::class.java.isAssignableFrom(ShareFavorites::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShareFavorites::class.java)) {
                    // The cast is nullable, so a stored null stays null. A value of another type
                    // fails the cast at runtime.
                    __favoritesImported = bundle.get("favoritesImported") as ShareFavorites?
                } else {
                    throw UnsupportedOperationException(ShareFavorites::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error, which differs from a present key that holds null.
                throw IllegalArgumentException("Required argument \"favoritesImported\" is missing and does not have an android:defaultValue")
            }
            return ImportingMarkersSheetModalFragmentArgs(
                    __favoritesImported)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ImportingMarkersSheetModalFragmentArgs {
            val __favoritesImported : ShareFavorites?
            if (savedStateHandle.contains("favoritesImported")) {
                if (Parcelable::class.java.isAssignableFrom(ShareFavorites::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShareFavorites::class.java)) {
                    // The value is read untyped and then cast, so a mismatched stored type fails
                    // here rather than inside the handle.
                    __favoritesImported = savedStateHandle.get<Any?>("favoritesImported") as ShareFavorites?
                } else {
                    throw UnsupportedOperationException(ShareFavorites::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"favoritesImported\" is missing and does not have an android:defaultValue")
            }
            return ImportingMarkersSheetModalFragmentArgs(
                    __favoritesImported)
        }
    }
}
