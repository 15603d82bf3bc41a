/*
 * Sends a marker's required id and name, an optional nickname, and the previous color and folder
 * choices to the favorite sheet destination. arguments writes the two object values as Parcelable
 * or Serializable according to their declared classes. If a class is neither, it throws
 * UnsupportedOperationException, so that failure shows when arguments is read, not when the object
 * is built. equals and hashCode cover all five fields.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import java.io.Serializable

public class ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
  public val markerId: String,
  public val markerName: String,
  public val markerNickname: String?,
  public val previousColor: FavoriteColors?,
  public val previousFolders: SelectedFolders?
) : NavDirections {
  public override val actionId: Int =
      R.id.action_mapFragment_to_newOrEditFavoriteSheetModalMapFragment

  public override val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      val result = Bundle()
      // markerId and markerName are non-null Strings, so these keys always hold a value, while
      // markerNickname may store null.
      result.putString("markerId", this.markerId)
      result.putString("markerName", this.markerName)
      result.putString("markerNickname", this.markerNickname)
      // An enum class passes the Serializable test because java.lang.Enum implements Serializable,
      // which is why the error text mentions Enum; a null previousColor is still written under its
      // key.
      if (Parcelable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
        result.putParcelable("previousColor", this.previousColor as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(FavoriteColors::class.java)) {
        result.putSerializable("previousColor", this.previousColor as Serializable?)
      } else {
        // The test is on the class and not the value, so this throw happens either on every read
        // of arguments or never.
        throw UnsupportedOperationException(FavoriteColors::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // previousFolders follows the same rule: the SelectedFolders class decides the branch or the
      // exception, and a null value is stored as null.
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
    if (other !is ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment) return false
    if (this.markerId != other.markerId) return false
    if (this.markerName != other.markerName) return false
    if (this.markerNickname != other.markerNickname) return false
    if (this.previousColor != other.previousColor) return false
    if (this.previousFolders != other.previousFolders) return false
    return true
  }

  public override fun hashCode(): Int {
    // The two non-null Strings hash directly, and only the three nullable fields fall back to 0.
    var result = markerId.hashCode()
    result = 31 * result + markerName.hashCode()
    result = 31 * result + (this.markerNickname?.hashCode() ?: 0)
    result = 31 * result + (this.previousColor?.hashCode() ?: 0)
    result = 31 * result + (this.previousFolders?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId=${markerId}, markerName=${markerName}, markerNickname=${markerNickname}, previousColor=${previousColor}, previousFolders=${previousFolders})"
}
