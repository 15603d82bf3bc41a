/*
 * Carries a SettingsChangeType, the current value string and an Int inputType to the global
 * settings change my account action. The arguments getter stores the type as Parcelable or
 * Serializable, depending on which one SettingsChangeType implements, and then adds the string and
 * the Int.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsChangeType
import java.io.Serializable
import androidx.navigation.NavDirections

public class SettingsChangeAction(
  public val settingsChangeType: SettingsChangeType,
  public val currentValue: String,
  public val inputType: Int,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_settings_change_my_account_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is made on the class, and the cast is non-null because settingsChangeType cannot
      // be null; if the class implements neither interface, every read of arguments throws.
      if (Parcelable::class.java.isAssignableFrom(SettingsChangeType::class.java)) {
        result.putParcelable("settingsChangeType", this.settingsChangeType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SettingsChangeType::class.java)) {
        result.putSerializable("settingsChangeType", this.settingsChangeType as Serializable)
      } else {
        throw UnsupportedOperationException(SettingsChangeType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      result.putString("currentValue", this.currentValue)
      result.putInt("inputType", this.inputType)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as SettingsChangeAction

    if (settingsChangeType != other.settingsChangeType) return false
    if (currentValue != other.currentValue) return false
    if (inputType != other.inputType) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = settingsChangeType.hashCode()
    result = 31 * result + currentValue.hashCode()
    // The Int inputType is added unchanged, because an Int hashes to its own value; a type hash h,
    // value hash v and inputType 1 give 31 * (31 * h + v) + 1.
    result = 31 * result + inputType
    return result
  }

  public override fun toString(): String {
    return "ActionGlobalSettingsChangeMyAccountFragment(settingsChangeType=$settingsChangeType, currentValue=$currentValue, inputType=$inputType)"
  }
}
