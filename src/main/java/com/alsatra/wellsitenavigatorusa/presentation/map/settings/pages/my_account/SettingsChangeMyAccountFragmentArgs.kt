/*
 * Rebuilds the three navigation arguments held by this data class from a Bundle, and throws
 * instead of returning a partial object. fromBundle reads settingsChangeType, currentValue and
 * inputType in that order. It throws IllegalArgumentException on the first one that is missing or
 * null, so a Bundle lacking all three reports settingsChangeType.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.os.Bundle
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsChangeType
import java.io.Serializable
import androidx.navigation.NavArgs

data class SettingsChangeMyAccountFragmentArgs(
    val settingsChangeType: SettingsChangeType,
    val currentValue: String,
    val inputType: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsChangeMyAccountFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable
            // SettingsChangeType stored in the Bundle can be resolved when it is unpacked.
            bundle.classLoader = SettingsChangeMyAccountFragmentArgs::class.java.classLoader
            val __settingsChangeType : SettingsChangeType?
            if (bundle.containsKey("settingsChangeType")) {
                // The check runs on the class itself, not on the stored value, and an enum passes
                // because every Kotlin enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(SettingsChangeType::class.java) ||
                        Serializable::class.java.isAssignableFrom(SettingsChangeType::class.java)) {
                    // A stored value that is not a SettingsChangeType makes this cast throw
                    // ClassCastException; a stored null passes the cast and is rejected just
                    // below.
                    __settingsChangeType = bundle.get("settingsChangeType") as SettingsChangeType?
                } else {
                    throw UnsupportedOperationException(SettingsChangeType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__settingsChangeType == null) {
                    throw IllegalArgumentException("Argument \"settingsChangeType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"settingsChangeType\" is missing and does not have an android:defaultValue")
            }
            val __currentValue : String?
            if (bundle.containsKey("currentValue")) {
                __currentValue = bundle.getString("currentValue")
                if (__currentValue == null) {
                    throw IllegalArgumentException("Argument \"currentValue\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentValue\" is missing and does not have an android:defaultValue")
            }
            val __inputType : Int
            if (bundle.containsKey("inputType")) {
                // getInt has no null case, so only a missing key is rejected; any int, including
                // 0, is accepted.
                __inputType = bundle.getInt("inputType")
            } else {
                throw IllegalArgumentException("Required argument \"inputType\" is missing and does not have an android:defaultValue")
            }
            return SettingsChangeMyAccountFragmentArgs(__settingsChangeType, __currentValue,
                    __inputType)
        }
    }

}
