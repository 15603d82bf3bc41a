/*
 * Sends a latitude, a longitude and an optional name, typed Float, Float and String, to the new
 * custom marker sheet destination. arguments builds a fresh Bundle on each read, and equals and
 * hashCode compare all three values.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R

public class ActionMapFragmentToNewCustomMarkerSheetModalFragment(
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
      // A Float holds about seven significant digits; near 30 the gap between neighbouring Floats
      // is about 0.0000019, so finer coordinate detail is rounded away here.
      result.putFloat("latitude", this.latitude)
      result.putFloat("longitude", this.longitude)
      result.putString("name", this.name)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionMapFragmentToNewCustomMarkerSheetModalFragment) return false
    // compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
    // Float.hashCode, so equal objects always hash alike.
    if (this.latitude.compareTo(other.latitude) != 0) return false
    if (this.longitude.compareTo(other.longitude) != 0) return false
    if (this.name != other.name) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = this.latitude.hashCode()
    result = 31 * result + this.longitude.hashCode()
    result = 31 * result + (this.name?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "ActionMapFragmentToNewCustomMarkerSheetModalFragment(latitude=${latitude}, longitude=${longitude}, name=${name})"
}
