/*
 * Carries the five arguments of the favorite sheet (marker id, name, optional nickname, previous
 * color and previous folders) between a navigation Bundle or SavedStateHandle and a typed value.
 * toBundle and toSavedStateHandle write each field under a key equal to its property name, and
 * fromBundle and fromSavedStateHandle read those same keys back, so renaming a key on one side
 * means renaming it in all four methods. The readers demand that every key is present, even for
 * the nullable fields, so a writer must always put the key, with a null value if needed, rather
 * than leave it out. Color and folders are stored as Parcelable or Serializable depending on which
 * interface their class implements.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable

/**
 * markerId and markerName may never be null, while markerNickname, previousColor and
 * previousFolders may; both readers in the companion enforce this split when rebuilding the
 * object.
 */
data class NewOrEditFavoriteSheetModalFragmentArgs(
    val markerId: String,
    val markerName: String,
    val markerNickname: String?,
    val previousColor: FavoriteColors?,
    val previousFolders: SelectedFolders?
) : NavArgs {
    /**
     * Builds a Bundle with one entry per property; a null field is cast to a null Parcelable or
     * Serializable and still written, so its key exists and fromBundle accepts it.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("markerId", this.markerId)
        result.putString("markerName", this.markerName)
        result.putString("markerNickname", this.markerNickname)
        // Parcelable is checked first, so a class implementing both interfaces goes through
        // putParcelable; an enum is Serializable and takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
            result.putParcelable("previousColor", this.previousColor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
            result.putSerializable("previousColor", this.previousColor as Serializable?)
        } else {
            // Reached only when the class implements neither interface; the partly filled Bundle
            // is dropped and nothing is returned.
            throw UnsupportedOperationException(FavoriteColors::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
            result.putParcelable("previousFolders", this.previousFolders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
            result.putSerializable("previousFolders", this.previousFolders as Serializable?)
        } else {
            throw UnsupportedOperationException(SelectedFolders::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with set calls under the same keys, so fromSavedStateHandle can read the
     * handle back; null fields are set as null values, which keeps the key present.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("markerId", this.markerId)
        result.set("markerName", this.markerName)
        result.set("markerNickname", this.markerNickname)
        if (Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
            result.set("previousColor", this.previousColor as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
            result.set("previousColor", this.previousColor as Serializable?)
        } else {
            throw UnsupportedOperationException(FavoriteColors::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
            result.set("previousFolders", this.previousFolders as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
            result.set("previousFolders", this.previousFolders as Serializable?)
        } else {
            throw UnsupportedOperationException(SelectedFolders::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    companion object {
        /**
         * Reads the keys in the order markerId, markerName, markerNickname, previousColor,
         * previousFolders and throws at the first one that fails; for example, a Bundle holding a
         * valid markerId but no markerName throws IllegalArgumentException about markerName.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewOrEditFavoriteSheetModalFragmentArgs {
            // Set before any read so the Parcelable or Serializable values for color and folders
            // can be resolved to this app's classes when the Bundle unpacks them.
            bundle.classLoader = NewOrEditFavoriteSheetModalFragmentArgs::class.java.classLoader
            val markerId: String?
            if (bundle.containsKey("markerId")) {
                markerId = bundle.getString("markerId")
                // A present key holding null is rejected for the two required strings, while
                // markerNickname below accepts null.
                if (markerId == null) {
                    throw IllegalArgumentException("Argument \"markerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"markerId\" is missing and does not have an android:defaultValue")
            }

            val markerName: String?
            if (bundle.containsKey("markerName")) {
                markerName = bundle.getString("markerName")
                if (markerName == null) {
                    throw IllegalArgumentException("Argument \"markerName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"markerName\" is missing and does not have an android:defaultValue")
            }

            // Nullable in value only: the key itself is still required, and a missing key throws
            // just as it does for markerId.
            val markerNickname: String?
            if (bundle.containsKey("markerNickname")) {
                markerNickname = bundle.getString("markerNickname")
            } else {
                throw IllegalArgumentException("Required argument \"markerNickname\" is missing and does not have an android:defaultValue")
            }

            val previousColor: FavoriteColors?
            if (bundle.containsKey("previousColor")) {
                // The type is validated before reading; after that the raw value is cast, so a
                // stored value of some other non-null type fails with ClassCastException instead
                // of IllegalArgumentException.
                if (!Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java) && !Serializable::class.java.isAssignableFrom(
                        FavoriteColors::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FavoriteColors::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                previousColor = bundle.get("previousColor") as FavoriteColors?
            } else {
                throw IllegalArgumentException("Required argument \"previousColor\" is missing and does not have an android:defaultValue")
            }

            val previousFolders: SelectedFolders?
            if (bundle.containsKey("previousFolders")) {
                if (!Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java) && !Serializable::class.java.isAssignableFrom(
                        SelectedFolders::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        SelectedFolders::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                previousFolders = bundle.get("previousFolders") as SelectedFolders?
            } else {
                throw IllegalArgumentException("Required argument \"previousFolders\" is missing and does not have an android:defaultValue")
            }

            return NewOrEditFavoriteSheetModalFragmentArgs(markerId, markerName, markerNickname, previousColor, previousFolders)
        }

        /**
         * Applies the same key order and checks as fromBundle to a SavedStateHandle; the error
         * messages for null values lack the trailing period used in fromBundle.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewOrEditFavoriteSheetModalFragmentArgs {
            val markerId: String?
            if (savedStateHandle.contains("markerId")) {
                markerId = savedStateHandle.get<String?>("markerId")
                if (markerId == null) {
                    throw IllegalArgumentException("Argument \"markerId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"markerId\" is missing and does not have an android:defaultValue")
            }

            val markerName: String?
            if (savedStateHandle.contains("markerName")) {
                markerName = savedStateHandle.get<String?>("markerName")
                if (markerName == null) {
                    throw IllegalArgumentException("Argument \"markerName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"markerName\" is missing and does not have an android:defaultValue")
            }

            val markerNickname: String?
            if (savedStateHandle.contains("markerNickname")) {
                markerNickname = savedStateHandle.get<String?>("markerNickname")
            } else {
                throw IllegalArgumentException("Required argument \"markerNickname\" is missing and does not have an android:defaultValue")
            }

            val previousColor: FavoriteColors?
            if (savedStateHandle.contains("previousColor")) {
                if (!Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java) && !Serializable::class.java.isAssignableFrom(
                        FavoriteColors::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        FavoriteColors::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                previousColor = savedStateHandle.get<FavoriteColors?>("previousColor")
            } else {
                throw IllegalArgumentException("Required argument \"previousColor\" is missing and does not have an android:defaultValue")
            }

            val previousFolders: SelectedFolders?
            if (savedStateHandle.contains("previousFolders")) {
                if (!Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java) && !Serializable::class.java.isAssignableFrom(
                        SelectedFolders::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        SelectedFolders::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                previousFolders = savedStateHandle.get<SelectedFolders?>("previousFolders")
            } else {
                throw IllegalArgumentException("Required argument \"previousFolders\" is missing and does not have an android:defaultValue")
            }

            return NewOrEditFavoriteSheetModalFragmentArgs(markerId, markerName, markerNickname, previousColor, previousFolders)
        }
    }
}
