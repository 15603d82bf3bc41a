/*
 * Carries a favorite's marker id, name, optional nickname, previous color and previous folders to
 * the action from the map fragment to the new-or-edit favorite sheet. The arguments getter writes
 * the three strings directly, then chooses for each custom type whether to store it as Parcelable
 * or as Serializable. equals, hashCode and toString cover all five fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable
import androidx.navigation.NavDirections

public class NewOrEditFavoriteAction(
  public val markerId: String,
  public val markerName: String,
  public val markerNickname: String?,
  public val previousColor: FavoriteColors?,
  public val previousFolders: SelectedFolders?,
) : NavDirections {
  public override val actionId: Int = R.id.action_mapFragment_to_newOrEditFavoriteSheetModalMapFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("markerId", this.markerId)
      result.putString("markerName", this.markerName)
      result.putString("markerNickname", this.markerNickname)
      // The branch depends on the declared class FavoriteColors, not on the value, so every read
      // takes the same branch. Parcelable is checked first and wins if both interfaces are
      // implemented, and a null previousColor passes through the nullable cast and is stored as
      // null.
      if (Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
        result.putParcelable("previousColor", this.previousColor as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
        result.putSerializable("previousColor", this.previousColor as Serializable?)
      } else {
        // Reached only when FavoriteColors implements neither interface, and then every read of
        // arguments throws; Kotlin enums implement Serializable, so they take the second branch.
        throw UnsupportedOperationException(FavoriteColors::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      // The same choice is made again for SelectedFolders, independent of the one made for
      // FavoriteColors.
      if (Parcelable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
        result.putParcelable("previousFolders", this.previousFolders as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SelectedFolders::class.java)) {
        result.putSerializable("previousFolders", this.previousFolders as Serializable?)
      } else {
        throw UnsupportedOperationException(SelectedFolders::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }

      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as NewOrEditFavoriteAction

    if (markerId != other.markerId) return false
    if (markerName != other.markerName) return false
    if (markerNickname != other.markerNickname) return false
    if (previousColor != other.previousColor) return false
    if (previousFolders != other.previousFolders) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = markerId.hashCode()
    result = 31 * result + markerName.hashCode()
    // Each nullable field adds 0 when it is null, and every step multiplies the running hash by 31
    // before adding, so field order changes the result.
    result = 31 * result + (markerNickname?.hashCode() ?: 0)
    result = 31 * result + (previousColor?.hashCode() ?: 0)
    result = 31 * result + (previousFolders?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    return "ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId=$markerId, markerName=$markerName, markerNickname=$markerNickname, previousColor=$previousColor, previousFolders=$previousFolders)"
  }
}
