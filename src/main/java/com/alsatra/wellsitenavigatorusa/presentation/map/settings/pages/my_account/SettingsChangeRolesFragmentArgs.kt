/*
 * Rebuilds the change-roles screen's single argument, the previously held Role, from a navigation
 * Bundle. fromBundle sets the app's class loader on the Bundle before reading, so the stored Role
 * can be turned back into an object. It throws if the key is absent.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import java.io.Serializable

data class SettingsChangeRolesFragmentArgs(
    val previousRole: Role?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsChangeRolesFragmentArgs {
            bundle.setClassLoader(SettingsChangeRolesFragmentArgs::class.java.classLoader)
            val previousRole : Role?
            if (bundle.containsKey("previousRole")) {
                if (Parcelable::class.java.isAssignableFrom(Role::class.java) ||
                        Serializable::class.java.isAssignableFrom(Role::class.java)) {
                    // A key holding null is accepted and yields a null previousRole; only a
                    // missing key is an error.
                    previousRole = bundle.get("previousRole") as Role?
                } else {
                    throw UnsupportedOperationException(Role::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"previousRole\" is missing and does not have an android:defaultValue")
            }
            return SettingsChangeRolesFragmentArgs(previousRole)
        }
    }
}
