/*
 * Builds navigation directions for the global settings change roles action, carrying an optional
 * previous Role that the Bundle stores as Parcelable or Serializable, depending on which one Role
 * implements.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import java.io.Serializable
import androidx.navigation.NavDirections

public class SettingsChangeRolesAction(
  public val previousRole: Role?,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_settings_change_roles_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a Role implementing both is stored as Parcelable, and a
      // null previousRole passes through the nullable cast and is stored as null under
      // "previousRole".
      if (Parcelable::class.java.isAssignableFrom(Role::class.java)) {
        result.putParcelable("previousRole", this.previousRole as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Role::class.java)) {
        result.putSerializable("previousRole", this.previousRole as Serializable?)
      } else {
        // Thrown on every read of arguments if Role implements neither interface, because the
        // check depends only on the class.
        throw UnsupportedOperationException(Role::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as SettingsChangeRolesAction

    if (previousRole != other.previousRole) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = previousRole?.hashCode() ?: 0
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalSettingsChangeRolesFragment(previousRole=$previousRole)"
  }
}
