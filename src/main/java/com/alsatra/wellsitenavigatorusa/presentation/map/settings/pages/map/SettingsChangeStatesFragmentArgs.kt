/*
 * Carries the required previousStates string array into the states screen as navigation arguments,
 * reads it from a Bundle, and compares instances by array contents.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import android.os.Bundle
import androidx.navigation.NavArgs

class SettingsChangeStatesFragmentArgs(
    val previousStates: Array<String>,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsChangeStatesFragmentArgs {
            bundle.setClassLoader(SettingsChangeStatesFragmentArgs::class.java.classLoader)
            // fromBundle throws IllegalArgumentException when the key is absent or maps to null,
            // so callers must supply the array.
            if (!bundle.containsKey("previousStates"))
                throw IllegalArgumentException("Required argument \"previousStates\" is missing and does not have an android:defaultValue")

            return SettingsChangeStatesFragmentArgs(
                bundle.getStringArray("previousStates") ?: throw IllegalArgumentException("Argument \"previousStates\" is marked as non-null but was passed a null value.")
            )
        }
    }

    /**
     * Equality and hashCode use array contents rather than identity, so two instances holding the
     * same strings in the same order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsChangeStatesFragmentArgs) return false

        if (!previousStates.contentEquals(other.previousStates)) return false

        return true
    }

    override fun hashCode(): Int {
        return previousStates.contentHashCode()
    }

    override fun toString(): String {
        return "SettingsChangeStatesFragmentArgs(previousStates=${previousStates.contentToString()})"
    }
}
