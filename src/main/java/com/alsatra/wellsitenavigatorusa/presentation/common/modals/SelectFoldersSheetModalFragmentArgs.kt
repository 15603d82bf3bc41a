/*
 * Carries the four arguments of the select-folders sheet and converts them to and from a Bundle or
 * a SavedStateHandle under fixed string keys, so the key strings must match across all four
 * conversion methods. singleSelection is the only required argument. When their keys are absent,
 * the two folder selections fall back to null and isCustom falls back to false. For each folder
 * type, the runtime check prefers Parcelable over Serializable. A type that is neither is skipped
 * on write but rejected on read if its key is present.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomSelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable

/**
 * The two companion readers pass values to this constructor in this field order, with
 * singleSelection first because it has no default.
 */
data class SelectFoldersSheetModalFragmentArgs(
    val singleSelection: Boolean,
    val selectedFolders: SelectedFolders? = null,
    val selectedCustomFolders: CustomSelectedFolders? = null,
    val isCustom: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The assignability test runs on the declared class, not on the value, so the branch is
        // fixed per type. If SelectedFolders implemented both interfaces, the Parcelable branch
        // would win.
        if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
            result.putParcelable("selectedFolders", this.selectedFolders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
            result.putSerializable("selectedFolders", this.selectedFolders as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
            result.putParcelable("selectedCustomFolders", this.selectedCustomFolders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
            result.putSerializable("selectedCustomFolders", this.selectedCustomFolders as Serializable?)
        }
        // Because singleSelection is always written here, fromBundle's missing-key error cannot
        // fire for a bundle produced by this method.
        result.putBoolean("singleSelection", this.singleSelection)
        result.putBoolean("isCustom", this.isCustom)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
            result.set("selectedFolders", this.selectedFolders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
            result.set("selectedFolders", this.selectedFolders as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
            result.set("selectedCustomFolders", this.selectedCustomFolders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
            result.set("selectedCustomFolders", this.selectedCustomFolders as Serializable?)
        }
        result.set("singleSelection", this.singleSelection)
        result.set("isCustom", this.isCustom)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectFoldersSheetModalFragmentArgs {
            val __selectedFolders : SelectedFolders?
            // Shared helper that prepares the bundle and tests for the "selectedFolders" key
            if (bundle.apply { classLoader = SelectFoldersSheetModalFragmentArgs::class.java.classLoader }.containsKey("selectedFolders")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                    // A key present with a null value yields null here, while a value of another
                    // type fails the cast with ClassCastException.
                    __selectedFolders = bundle.get("selectedFolders") as SelectedFolders?
                } else {
                    // Reached only when the key exists but the class implements neither interface;
                    // toBundle writes nothing for such a type.
                    throw UnsupportedOperationException(SelectedFolders::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedFolders = null
            }
            val __selectedCustomFolders : CustomSelectedFolders?
            if (bundle.containsKey("selectedCustomFolders")) {
                if (Parcelable::class.java.isAssignableFrom(CustomSelectedFolders::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
                    __selectedCustomFolders = bundle.get("selectedCustomFolders") as CustomSelectedFolders?
                } else {
                    throw UnsupportedOperationException(CustomSelectedFolders::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedCustomFolders = null
            }
            // The key is checked before reading because getBoolean returns false for a missing
            // key, which would hide an absent required argument.
            if (!bundle.containsKey("singleSelection")) {
                throw IllegalArgumentException(
                    "Required argument \"singleSelection\" is missing and does not have an android:defaultValue")
            }
            val __singleSelection : Boolean
            __singleSelection = bundle.getBoolean("singleSelection")
            val __isCustom : Boolean
            // For example, a bundle holding only singleSelection=true yields (true, null, null,
            // false).
            if (bundle.containsKey("isCustom")) {
                __isCustom = bundle.getBoolean("isCustom")
            } else {
                __isCustom = false
            }
            return SelectFoldersSheetModalFragmentArgs(__singleSelection, __selectedFolders,
                    __selectedCustomFolders, __isCustom)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectFoldersSheetModalFragmentArgs {
            val __selectedFolders : SelectedFolders?
            if (savedStateHandle.contains("selectedFolders")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
                    __selectedFolders = savedStateHandle.get("selectedFolders") as SelectedFolders?
                } else {
                    throw UnsupportedOperationException(SelectedFolders::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedFolders = null
            }
            val __selectedCustomFolders : CustomSelectedFolders?
            if (savedStateHandle.contains("selectedCustomFolders")) {
                if (Parcelable::class.java.isAssignableFrom(CustomSelectedFolders::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomSelectedFolders::class.java)) {
                    __selectedCustomFolders = savedStateHandle.get("selectedCustomFolders") as CustomSelectedFolders?
                } else {
                    throw UnsupportedOperationException(CustomSelectedFolders::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedCustomFolders = null
            }
            // Unlike getBoolean on the Bundle path, get here returns a nullable Boolean, so a
            // present key mapped to null is rejected separately below.
            if (!savedStateHandle.contains("singleSelection")) {
                throw IllegalArgumentException(
                    "Required argument \"singleSelection\" is missing and does not have an android:defaultValue")
            }
            val __singleSelection : Boolean?
            __singleSelection = savedStateHandle.get("singleSelection")
            if (__singleSelection == null) {
                throw IllegalArgumentException(
                    "Argument \"singleSelection\" of type boolean does not support null values")
            }
            val __isCustom : Boolean?
            if (savedStateHandle.contains("isCustom")) {
                __isCustom = savedStateHandle.get("isCustom")
                if (__isCustom == null) {
                    throw IllegalArgumentException(
                        "Argument \"isCustom\" of type boolean does not support null values")
                }
            } else {
                __isCustom = false
            }
            return SelectFoldersSheetModalFragmentArgs(__singleSelection, __selectedFolders,
                    __selectedCustomFolders, __isCustom)
        }
    }
}
