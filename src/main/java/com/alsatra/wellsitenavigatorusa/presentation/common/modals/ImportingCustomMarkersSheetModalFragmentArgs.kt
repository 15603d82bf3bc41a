/*
 * Carries the single nullable customMarkersImported argument for the import sheet. It converts
 * that argument to and from a Bundle or a SavedStateHandle under one fixed key. Each direction
 * checks at runtime whether ShareCustomMarkers is Parcelable or Serializable and throws if it is
 * neither. The key must be present when reading, although its value may be null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarkers
import java.io.Serializable

data class ImportingCustomMarkersSheetModalFragmentArgs(
    val customMarkersImported: ShareCustomMarkers?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShareCustomMarkers::class.java)) {
            result.putParcelable("customMarkersImported",
                this.customMarkersImported as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShareCustomMarkers::class.java)) {
            result.putSerializable("customMarkersImported",
                this.customMarkersImported as Serializable?)
        } else {
            // Reached only when ShareCustomMarkers implements neither interface, so it fails
            // whenever it is called, even for a null value.
            throw UnsupportedOperationException(ShareCustomMarkers::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ShareCustomMarkers::class.java)) {
            result.set("customMarkersImported", this.customMarkersImported as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShareCustomMarkers::class.java)) {
            result.set("customMarkersImported", this.customMarkersImported as Serializable?)
        } else {
            throw UnsupportedOperationException(ShareCustomMarkers::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImportingCustomMarkersSheetModalFragmentArgs {
            // Sets the class loader so the Bundle can rebuild the stored ShareCustomMarkers object
            // when it is read.
            bundle.classLoader = ImportingCustomMarkersSheetModalFragmentArgs::class.java.classLoader
            val __customMarkersImported : ShareCustomMarkers?
            if (bundle.containsKey("customMarkersImported")) {
                if (Parcelable::class.java.isAssignableFrom(ShareCustomMarkers::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShareCustomMarkers::class.java)) {
                    __customMarkersImported =
                        bundle.get("customMarkersImported") as ShareCustomMarkers?
                } else {
                    throw UnsupportedOperationException(ShareCustomMarkers::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The key must exist, but an explicitly stored null is accepted and yields null
                // customMarkersImported.
                throw IllegalArgumentException("Required argument \"customMarkersImported\" is missing and does not have an android:defaultValue")
            }
            return ImportingCustomMarkersSheetModalFragmentArgs(__customMarkersImported)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ImportingCustomMarkersSheetModalFragmentArgs {
            // Mirrors fromBundle, including the missing-key error, but reads the typed value
            // directly from the handle.
            val __customMarkersImported : ShareCustomMarkers?
            if (savedStateHandle.contains("customMarkersImported")) {
                if (Parcelable::class.java.isAssignableFrom(ShareCustomMarkers::class.java) ||
                        Serializable::class.java.isAssignableFrom(ShareCustomMarkers::class.java)) {
                    __customMarkersImported =
                        savedStateHandle.get<ShareCustomMarkers?>("customMarkersImported")
                } else {
                    throw UnsupportedOperationException(ShareCustomMarkers::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"customMarkersImported\" is missing and does not have an android:defaultValue")
            }
            return ImportingCustomMarkersSheetModalFragmentArgs(__customMarkersImported)
        }
    }
}
