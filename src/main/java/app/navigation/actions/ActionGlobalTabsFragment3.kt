/*
 * Packs twenty values for one global navigation action into a NavDirections object. A
 * NavController takes actionId and the Bundle from arguments, and the receiving screen reads each
 * value back by the same string key. Strings, flags and the Int are put directly. Each object
 * value is written as Parcelable or Serializable, chosen by its declared class. equals, hashCode
 * and toString cover all twenty fields in declaration order, so two instances built from equal
 * values compare and hash alike.
 */
package app.navigation.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData
import java.io.Serializable

/**
 * Every parameter must be passed at construction, the nullable ones included; the custom marker
 * latitude and longitude are kept as Strings and written with putString, not as numbers.
 */
public class ActionGlobalTabsFragment3(
  public val loadBundle: Boolean,
  public val markerId: String?,
  public val layerId: String?,
  public val entrancesList: String?,
  public val customMarkerName: String?,
  public val customMarkerLatitude: String?,
  public val customMarkerLongitude: String?,
  public val goToTab: String?,
  public val shareFavorite: ShareFavorite?,
  public val shareFolder: ShareFolder?,
  public val shareFavorites: ShareFavorites?,
  public val shareManyCustomMarkers: ShareCustomMarkers?,
  public val routeStops: RouteLink?,
  public val shareDrawings: NavigationCustomData?,
  public val shareCustomFolder: ShareCustomFolder?,
  public val shareCustomRoute: NavigationCustomData?,
  public val shareRecordRouteId: Int,
  public val isSharedRecordRoute: Boolean,
  public val isThirdPartyShare: Boolean,
  public val thirdPartyLinkData: ThirdPartlyLinkData?
) : NavDirections {
  /**
   * The action id is a literal integer rather than an R reference, and navigate only finds the
   * action if it equals the id of an action in the navigation graph.
   */
  public override val actionId: Int = 2131427444

  public override val arguments: Bundle
    @SuppressWarnings("CheckResult")
    get() {
      // A fresh Bundle is built on every read, so changing a returned Bundle affects neither later
      // reads nor this object.
      val result = Bundle()
      result.putBoolean("loadBundle", this.loadBundle)
      result.putString("markerId", this.markerId)
      result.putString("layerId", this.layerId)
      result.putString("entrancesList", this.entrancesList)
      result.putString("customMarkerName", this.customMarkerName)
      result.putString("customMarkerLatitude", this.customMarkerLatitude)
      result.putString("customMarkerLongitude", this.customMarkerLongitude)
      result.putString("goToTab", this.goToTab)
      // The branch depends on the declared class, not on the value, so it is fixed for the build;
      // a null shareFavorite is still written under its key as a null Parcelable or Serializable.
      if (Parcelable::class.java.isAssignableFrom(ShareFavorite::class.java)) {
        result.putParcelable("shareFavorite", this.shareFavorite as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ShareFavorite::class.java)) {
        result.putSerializable("shareFavorite", this.shareFavorite as Serializable?)
      }
      // If one of these classes were neither Parcelable nor Serializable, neither branch would run
      // and its key would be absent from the Bundle, with no exception, unlike the favorite-sheet
      // action, which throws.
      if (Parcelable::class.java.isAssignableFrom(ShareFolder::class.java)) {
        result.putParcelable("shareFolder", this.shareFolder as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ShareFolder::class.java)) {
        result.putSerializable("shareFolder", this.shareFolder as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ShareFavorites::class.java)) {
        result.putParcelable("shareFavorites", this.shareFavorites as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ShareFavorites::class.java)) {
        result.putSerializable("shareFavorites", this.shareFavorites as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ShareCustomMarkers::class.java)) {
        result.putParcelable("shareManyCustomMarkers",
            this.shareManyCustomMarkers as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ShareCustomMarkers::class.java)) {
        result.putSerializable("shareManyCustomMarkers",
            this.shareManyCustomMarkers as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(RouteLink::class.java)) {
        result.putParcelable("routeStops", this.routeStops as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(RouteLink::class.java)) {
        result.putSerializable("routeStops", this.routeStops as Serializable?)
      }
      // shareDrawings and shareCustomRoute share the type NavigationCustomData, so both take the
      // same branch, but they sit under separate keys and never overwrite each other.
      if (Parcelable::class.java.isAssignableFrom(NavigationCustomData::class.java)) {
        result.putParcelable("shareDrawings", this.shareDrawings as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(NavigationCustomData::class.java)) {
        result.putSerializable("shareDrawings", this.shareDrawings as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
        result.putParcelable("shareCustomFolder", this.shareCustomFolder as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ShareCustomFolder::class.java)) {
        result.putSerializable("shareCustomFolder", this.shareCustomFolder as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(NavigationCustomData::class.java)) {
        result.putParcelable("shareCustomRoute", this.shareCustomRoute as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(NavigationCustomData::class.java)) {
        result.putSerializable("shareCustomRoute", this.shareCustomRoute as Serializable?)
      }
      // The Int and the boolean flags are primitives, so their keys are always present with a
      // concrete value and there is no null case for them.
      result.putInt("shareRecordRouteId", this.shareRecordRouteId)
      result.putBoolean("isSharedRecordRoute", this.isSharedRecordRoute)
      result.putBoolean("isThirdPartyShare", this.isThirdPartyShare)
      if (Parcelable::class.java.isAssignableFrom(ThirdPartlyLinkData::class.java)) {
        result.putParcelable("thirdPartyLinkData", this.thirdPartyLinkData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ThirdPartlyLinkData::class.java)) {
        result.putSerializable("thirdPartyLinkData", this.thirdPartyLinkData as Serializable?)
      }
      return result
    }

  /**
   * Fields are compared in declaration order and the first difference returns false; object fields
   * rely on their own equals, and Strings compare by content.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalTabsFragment3) return false
    if (this.loadBundle != other.loadBundle) return false
    if (this.markerId != other.markerId) return false
    if (this.layerId != other.layerId) return false
    if (this.entrancesList != other.entrancesList) return false
    if (this.customMarkerName != other.customMarkerName) return false
    if (this.customMarkerLatitude != other.customMarkerLatitude) return false
    if (this.customMarkerLongitude != other.customMarkerLongitude) return false
    if (this.goToTab != other.goToTab) return false
    if (this.shareFavorite != other.shareFavorite) return false
    if (this.shareFolder != other.shareFolder) return false
    if (this.shareFavorites != other.shareFavorites) return false
    if (this.shareManyCustomMarkers != other.shareManyCustomMarkers) return false
    if (this.routeStops != other.routeStops) return false
    if (this.shareDrawings != other.shareDrawings) return false
    if (this.shareCustomFolder != other.shareCustomFolder) return false
    if (this.shareCustomRoute != other.shareCustomRoute) return false
    if (this.shareRecordRouteId != other.shareRecordRouteId) return false
    if (this.isSharedRecordRoute != other.isSharedRecordRoute) return false
    if (this.isThirdPartyShare != other.isThirdPartyShare) return false
    if (this.thirdPartyLinkData != other.thirdPartyLinkData) return false
    return true
  }

  /**
   * A 31-multiplier hash over all twenty fields in the same order as equals, with 0 for any null
   * field. For example, loadBundle false seeds 1237, then a null markerId gives 31 * 1237 + 0 =
   * 38347; later steps may overflow Int and wrap silently.
   */
  public override fun hashCode(): Int {
    var result = this.loadBundle.hashCode()
    result = 31 * result + (this.markerId?.hashCode() ?: 0)
    result = 31 * result + (this.layerId?.hashCode() ?: 0)
    result = 31 * result + (this.entrancesList?.hashCode() ?: 0)
    result = 31 * result + (this.customMarkerName?.hashCode() ?: 0)
    result = 31 * result + (this.customMarkerLatitude?.hashCode() ?: 0)
    result = 31 * result + (this.customMarkerLongitude?.hashCode() ?: 0)
    result = 31 * result + (this.goToTab?.hashCode() ?: 0)
    result = 31 * result + (this.shareFavorite?.hashCode() ?: 0)
    result = 31 * result + (this.shareFolder?.hashCode() ?: 0)
    result = 31 * result + (this.shareFavorites?.hashCode() ?: 0)
    result = 31 * result + (this.shareManyCustomMarkers?.hashCode() ?: 0)
    result = 31 * result + (this.routeStops?.hashCode() ?: 0)
    result = 31 * result + (this.shareDrawings?.hashCode() ?: 0)
    result = 31 * result + (this.shareCustomFolder?.hashCode() ?: 0)
    result = 31 * result + (this.shareCustomRoute?.hashCode() ?: 0)
    // shareRecordRouteId is already an Int, so it is added as is with no hashCode call.
    result = 31 * result + this.shareRecordRouteId
    result = 31 * result + this.isSharedRecordRoute.hashCode()
    result = 31 * result + this.isThirdPartyShare.hashCode()
    result = 31 * result + (this.thirdPartyLinkData?.hashCode() ?: 0)
    return result
  }

  /**
   * Object fields print through their own toString, and nulls print as null.
   */
  public override fun toString(): String =
      "ActionGlobalTabsFragment3(loadBundle=${loadBundle}, markerId=${markerId}, layerId=${layerId}, entrancesList=${entrancesList}, customMarkerName=${customMarkerName}, customMarkerLatitude=${customMarkerLatitude}, customMarkerLongitude=${customMarkerLongitude}, goToTab=${goToTab}, shareFavorite=${shareFavorite}, shareFolder=${shareFolder}, shareFavorites=${shareFavorites}, shareManyCustomMarkers=${shareManyCustomMarkers}, routeStops=${routeStops}, shareDrawings=${shareDrawings}, shareCustomFolder=${shareCustomFolder}, shareCustomRoute=${shareCustomRoute}, shareRecordRouteId=${shareRecordRouteId}, isSharedRecordRoute=${isSharedRecordRoute}, isThirdPartyShare=${isThirdPartyShare}, thirdPartyLinkData=${thirdPartyLinkData})"
}
