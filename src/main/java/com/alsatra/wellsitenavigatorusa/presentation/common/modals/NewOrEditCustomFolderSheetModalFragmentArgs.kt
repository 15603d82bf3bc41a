/*
 * A typed holder for the folder sheet's four navigation arguments, converting them to and from a
 * Bundle or a SavedStateHandle under the keys "folderId", "name", "importing" and "shareFolder".
 * All four keys are required on read: fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when any key is absent, although folderId, name and shareFolder may be
 * present with a null value. ShareCustomFolder is stored as Parcelable if it implements that
 * interface, as Serializable otherwise, and each method throws UnsupportedOperationException if it
 * implements neither. toBundle and toSavedStateHandle always write every key, even when its value
 * is null, so their output passes the read-side presence checks.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder

/**
 * folderId is kept as a String here. The fragment parses it to a Long with toLongOrNull, where
 * null means a new folder.
 */
data class NewOrEditCustomFolderSheetModalFragmentArgs(
    val folderId: String?,
    val name: String?,
    val importing: Boolean,
    val shareFolder: ShareCustomFolder?,
) : NavArgs {

    companion object {

        @kotlin.jvm.JvmStatic
        @android.annotation.SuppressLint(
            "BanParcelableUsage",
            "DiscouragedPrivateApi",
            "PrivateApi",
        )
        /**
         * Each key is checked with containsKey rather than by its value, so a key explicitly
         * mapped to null counts as present and yields null.
         */
        fun fromBundle(
            bundle: android.os.Bundle,
        ): com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditCustomFolderSheetModalFragmentArgs {
            // The class loader is set before any read, so that a Parcelable ShareCustomFolder can
            // be unmarshalled with the class loader of this app's classes.
            bundle.classLoader = com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditCustomFolderSheetModalFragmentArgs::class.java.classLoader
            val __folderId: String?
            if (bundle.containsKey("folderId")) {
                __folderId = bundle.getString("folderId")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue")
            }
            val __name: String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            // importing is non-nullable here. getBoolean returns false when the stored value is
            // not a Boolean, so only an absent key is rejected.
            val __importing: Boolean
            if (bundle.containsKey("importing")) {
                __importing = bundle.getBoolean("importing")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"importing\" is missing and does not have an android:defaultValue")
            }
            val __shareFolder : ShareCustomFolder?
            if (bundle.containsKey("shareFolder")) {
                // The check inspects the ShareCustomFolder class, not the stored value, so it
                // gives the same result on every call regardless of the bundle's contents.
                if (android.os.Parcelable::class.java.isAssignableFrom(ShareCustomFolder::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(ShareCustomFolder::class.java)
                ) {
                    // The cast is to a nullable type, so a stored null stays null, while a stored
                    // value of another type throws ClassCastException.
                    __shareFolder = bundle.get("shareFolder") as ShareCustomFolder?
                } else {
                    throw java.lang.UnsupportedOperationException(ShareCustomFolder::class.java.name
                            .toString() +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"shareFolder\" is missing and does not have an android:defaultValue")
            }
            return com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditCustomFolderSheetModalFragmentArgs(
                __folderId,
                __name,
                __importing,
                __shareFolder
            )
        }

        @kotlin.jvm.JvmStatic
        @android.annotation.SuppressLint(
            "BanParcelableUsage",
            "DiscouragedPrivateApi",
            "PrivateApi",
        )
        /**
         * Unlike fromBundle, this method sets no class loader and reads importing as Boolean? so
         * that a present-but-null value can be rejected explicitly.
         */
        fun fromSavedStateHandle(
            savedStateHandle: androidx.lifecycle.SavedStateHandle,
        ): com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditCustomFolderSheetModalFragmentArgs {
            val __folderId: String?
            if (savedStateHandle.contains("folderId")) {
                __folderId = savedStateHandle.get("folderId")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"folderId\" is missing and does not have an android:defaultValue")
            }
            val __name: String?
            if (savedStateHandle.contains("name")) {
                __name = savedStateHandle.get("name")
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __importing: Boolean?
            if (savedStateHandle.contains("importing")) {
                __importing = savedStateHandle.get("importing")
                // A SavedStateHandle can hold null under a key, and a primitive Boolean has no
                // default value to fall back on, so null is an error here.
                if (__importing == null) {
                    throw java.lang.IllegalArgumentException("Argument \"importing\" of type boolean does not support null values")
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"importing\" is missing and does not have an android:defaultValue")
            }
            val __shareFolder : ShareCustomFolder?
            if (savedStateHandle.contains("shareFolder")) {
                if (android.os.Parcelable::class.java.isAssignableFrom(ShareCustomFolder::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(ShareCustomFolder::class.java)
                ) {
                    // The type argument is inferred from __shareFolder. A stored value of another
                    // type is not checked at this point.
                    __shareFolder = savedStateHandle.get("shareFolder")
                } else {
                    throw java.lang.UnsupportedOperationException(ShareCustomFolder::class.java.name
                            .toString() +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw java.lang.IllegalArgumentException("Required argument \"shareFolder\" is missing and does not have an android:defaultValue")
            }
            return com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewOrEditCustomFolderSheetModalFragmentArgs(
                __folderId,
                __name,
                __importing,
                __shareFolder
            )
        }
    }

    @android.annotation.SuppressLint("BanParcelableUsage", "BanUncheckedReflection")
    @Suppress("CanBeVal", "LocalVariableName")
    fun toBundle(
    ): android.os.Bundle {
        val result = android.os.Bundle()
        result.putString("folderId", this.folderId)
        result.putString("name", this.name)
        result.putBoolean("importing", this.importing)
        // Parcelable is tested first, so a class that implements both Parcelable and Serializable
        // is written with putParcelable.
        if (android.os.Parcelable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
            result.putParcelable("shareFolder", this.shareFolder as android.os.Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
            result.putSerializable("shareFolder", this.shareFolder as java.io.Serializable?)
        } else {
            throw java.lang.UnsupportedOperationException(ShareCustomFolder::class.java.name
                    .toString() +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @android.annotation.SuppressLint("BanParcelableUsage", "BanUncheckedReflection")
    @Suppress("CanBeVal", "LocalVariableName")
    fun toSavedStateHandle(
    ): androidx.lifecycle.SavedStateHandle {
        // A fresh handle is created, and its keys mirror toBundle so that fromSavedStateHandle can
        // read them back.
        val result = androidx.lifecycle.SavedStateHandle()
        result.set("folderId", this.folderId)
        result.set("name", this.name)
        result.set("importing", this.importing)
        // The branch order matches toBundle: Parcelable first, then Serializable, then the
        // exception.
        if (android.os.Parcelable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
            result.set("shareFolder", this.shareFolder as android.os.Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
            result.set("shareFolder", this.shareFolder as java.io.Serializable?)
        } else {
            throw java.lang.UnsupportedOperationException(ShareCustomFolder::class.java.name
                    .toString() +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }
}
