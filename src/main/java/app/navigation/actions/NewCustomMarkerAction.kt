/*
 * Carries a latitude, a longitude and an optional name to the action from the map fragment to the
 * new custom marker sheet. The coordinates are stored as Float Bundle entries and the name as a
 * string that may be null.
 */
package app.navigation.actions

import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.NavDirections

public class NewCustomMarkerAction(
  public val latitude: Float,
  public val longitude: Float,
  public val name: String?,
) : NavDirections {
  public override val actionId: Int = R.id.action_mapFragment_to_newCustomMarkerSheetModalFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putFloat("latitude", this.latitude)
      result.putFloat("longitude", this.longitude)
      result.putString("name", this.name)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as NewCustomMarkerAction

    // Float.compare is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
    // which keeps equals in step with the bit-based Float hash below.
    if (java.lang.Float.compare(latitude, other.latitude) != 0) return false
    if (java.lang.Float.compare(longitude, other.longitude) != 0) return false
    if (name != other.name) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    return "ActionMapFragmentToNewCustomMarkerSheetModalFragment(latitude=$latitude, longitude=$longitude, name=$name)"
  }
}
