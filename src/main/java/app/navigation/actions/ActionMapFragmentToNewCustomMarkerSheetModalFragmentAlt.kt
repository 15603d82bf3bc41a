/*
 * Same three values and same action id as the non-Alt custom marker action, packed the same way.
 * It is a separate class, though, so equals returns false against an instance of that class even
 * when every field matches, because the type check comes first.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

public class ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt(
  public val latitude: Float,
  public val longitude: Float,
  public val name: String?
) : NavDirections {
  public override val actionId: Int =
      R.id.action_mapFragment_to_newCustomMarkerSheetModalFragment

  public override val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      val result = Bundle()
      result.putFloat("latitude", this.latitude)
      result.putFloat("longitude", this.longitude)
      result.putString("name", this.name)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionMapFragmentToNewCustomMarkerSheetModalFragmentAlt) return false
    // compareTo keeps equals consistent with hashCode: NaN matches NaN, while 0.0f and -0.0f
    // differ and also hash differently.
    if (this.latitude.compareTo(other.latitude) != 0) return false
    if (this.longitude.compareTo(other.longitude) != 0) return false
    if (this.name != other.name) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = this.latitude.hashCode()
    result = 31 * result + this.longitude.hashCode()
    // A null name contributes 0 in this last step.
    result = 31 * result + (this.name?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "ActionMapFragmentToNewCustomMarkerSheetModalFragment(latitude=${latitude}, longitude=${longitude}, name=${name})"
}
