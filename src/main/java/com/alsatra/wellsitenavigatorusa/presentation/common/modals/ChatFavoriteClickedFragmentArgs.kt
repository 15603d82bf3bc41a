/*
 * Carries the one required "marker" argument of a navigation destination and moves it to and from
 * a Bundle or a SavedStateHandle under the key "marker". The writers decide at runtime whether
 * FavoriteNormalData is stored as Parcelable or Serializable, and throw
 * UnsupportedOperationException if it is neither. The readers need the key to be present and to
 * hold a non-null value, and throw IllegalArgumentException otherwise. A value written by toBundle
 * is read back by fromBundle, and toSavedStateHandle pairs with fromSavedStateHandle in the same
 * way.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import java.io.Serializable

data class ChatFavoriteClickedFragmentArgs(
    val marker: FavoriteNormalData,
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is always
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FavoriteNormalData::class.java)) {
            result.putParcelable("marker", this.marker as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteNormalData::class.java)) {
            result.putSerializable("marker", this.marker as Serializable)
        } else {
            // The message also mentions Enum, but this branch is reached only when the type
            // implements neither interface.
            throw UnsupportedOperationException(FavoriteNormalData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // The same interface test as toBundle picks the storage form, so the handle holds the
        // object in the form fromSavedStateHandle expects.
        if (Parcelable::class.java.isAssignableFrom(FavoriteNormalData::class.java)) {
            result.set("marker", this.marker as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FavoriteNormalData::class.java)) {
            result.set("marker", this.marker as Serializable)
        } else {
            throw UnsupportedOperationException(FavoriteNormalData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFavoriteClickedFragmentArgs {
            // Setting this class loader lets the bundle find the app's FavoriteNormalData class
            // when it unparcels the stored value.
            bundle.setClassLoader(ChatFavoriteClickedFragmentArgs::class.java.classLoader)
            val __marker : FavoriteNormalData?
            if (bundle.containsKey("marker")) {
                // This test only checks that the type can be stored at all. The value is then read
                // with the untyped get and cast, so a stored object of another type fails the cast
                // with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(FavoriteNormalData::class.java) ||
                        Serializable::class.java.isAssignableFrom(FavoriteNormalData::class.java)) {
                    __marker = bundle.get("marker") as FavoriteNormalData?
                } else {
                    throw UnsupportedOperationException(FavoriteNormalData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two failures give different messages.
                if (__marker == null) {
                    throw IllegalArgumentException("Argument \"marker\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"marker\" is missing and does not have an android:defaultValue")
            }
            // This line is reached only after __marker was set and found non-null, which lets it
            // pass as the non-null constructor parameter.
            return ChatFavoriteClickedFragmentArgs(__marker)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFavoriteClickedFragmentArgs {
            val __marker : FavoriteNormalData?
            if (savedStateHandle.contains("marker")) {
                if (Parcelable::class.java.isAssignableFrom(FavoriteNormalData::class.java) ||
                        Serializable::class.java.isAssignableFrom(FavoriteNormalData::class.java)) {
                    __marker = savedStateHandle["marker"]
                } else {
                    throw UnsupportedOperationException(FavoriteNormalData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__marker == null) {
                    throw IllegalArgumentException("Argument \"marker\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"marker\" is missing and does not have an android:defaultValue")
            }
            return ChatFavoriteClickedFragmentArgs(__marker)
        }
    }
}
