/*
 * Sends a stop name, an optional location, an optional recorded route to edit and a create-on-init
 * flag to the action_global_to_routes_fragment destination. A NavController navigates by actionId
 * and hands the Bundle from arguments to that screen, which reads each value by the same key.
 * equals and hashCode span all four fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteArgs
import java.io.Serializable

public class ActionGlobalToRoutesFragment(
  public val nameStop: String?,
  public val locationStop: LatLng?,
  public val recordRouteToEdit: RecordRouteArgs?,
  public val createRouteOnInit: Boolean
) : NavDirections {
  public override val actionId: Int = R.id.action_global_to_routes_fragment

  public override val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      val result = Bundle()
      result.putString("nameStop", this.nameStop)
      // The Parcelable or Serializable branch is picked from the declared class, not the value, so
      // a null locationStop is still written under its key; if the class were neither, the key
      // would be left out with no error.
      if (Parcelable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putParcelable("locationStop", this.locationStop as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LatLng::class.java)) {
        result.putSerializable("locationStop", this.locationStop as Serializable?)
      }
      // The same rule holds for recordRouteToEdit: null is stored as null, and the branch depends
      // only on the RecordRouteArgs class.
      if (Parcelable::class.java.isAssignableFrom(RecordRouteArgs::class.java)) {
        result.putParcelable("recordRouteToEdit", this.recordRouteToEdit as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(RecordRouteArgs::class.java)) {
        result.putSerializable("recordRouteToEdit", this.recordRouteToEdit as Serializable?)
      }
      // The flag is a primitive, so the receiver always finds createRouteOnInit present as true or
      // false.
      result.putBoolean("createRouteOnInit", this.createRouteOnInit)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalToRoutesFragment) return false
    if (this.nameStop != other.nameStop) return false
    if (this.locationStop != other.locationStop) return false
    if (this.recordRouteToEdit != other.recordRouteToEdit) return false
    if (this.createRouteOnInit != other.createRouteOnInit) return false
    return true
  }

  /**
   * The hash is seeded from nameStop, or 0 if it is null, then each later field is folded in with
   * 31; the final step adds 1231 for true and 1237 for false.
   */
  public override fun hashCode(): Int {
    var result = this.nameStop?.hashCode() ?: 0
    result = 31 * result + (this.locationStop?.hashCode() ?: 0)
    result = 31 * result + (this.recordRouteToEdit?.hashCode() ?: 0)
    result = 31 * result + this.createRouteOnInit.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionGlobalToRoutesFragment(nameStop=${nameStop}, locationStop=${locationStop}, recordRouteToEdit=${recordRouteToEdit}, createRouteOnInit=${createRouteOnInit})"
}
