/*
 * Builds the navigation requests (NavDirections) for the destinations reachable from this modal
 * sheet, each exposed as a companion function. Functions without arguments wrap a generated R.id
 * action id in ActionOnlyNavDirections. Functions with arguments pass them, in the same order, to
 * a dedicated action class, which carries both the id and the argument Bundle that the Navigation
 * library reads when it navigates. No state is kept, so the functions can be called in any order
 * and any number of times.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.actions.LayerDescriptionAction
import app.navigation.actions.ActionGlobalRouteListFragment
import app.navigation.actions.ActionGlobalTabsFragment3
import com.alsatra.wellsitenavigatorusa.presentation.common.ActionGlobalToEditRouteFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.ActionGlobalToRateRouteSheetModalFragment
import app.navigation.actions.ActionGlobalToRecordNavigationFragment
import app.navigation.actions.ActionGlobalToRoutesFragment
import app.navigation.actions.ActionGlobalWebViewFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragment
import app.navigation.actions.ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment
import app.navigation.actions.DeepLinkErrorAction
import app.navigation.actions.FullscreenImageAction
import app.navigation.actions.LoginAction
import app.navigation.actions.ManageLayersAction
import app.navigation.actions.ResetPasswordAction
import app.navigation.actions.SettingsChangeAction
import app.navigation.actions.SettingsChangeRolesAction
import app.navigation.actions.SettingsChangeStatesAction
import app.navigation.actions.SignupPasswordAction
import com.google.android.gms.maps.model.LatLng
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomFolder
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorites
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFolder
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteArgs
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsChangeType

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class UserTypeCodeSheetModalFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries just the action id and returns an empty arguments Bundle, so
     * the destination receives no parameters.
     */
    fun actionAvailableJobsToSearchJobFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_available_jobs_to_search_job_fragment)

    fun actionGlobalChooseYourPlanFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_chooseYourPlanFragment)

    fun actionGlobalChooseYourPlanSheetModalFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_chooseYourPlanSheetModalFragment)

    /**
     * Both strings are required and go to DeepLinkErrorAction in the same order, title first.
     */
    fun actionGlobalDeepLinkErrorDialogFragment(
      title: String,
      message: String
    ): NavDirections = DeepLinkErrorAction(title, message)

    fun actionGlobalFullscreenAvailableJobsFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_fullscreenAvailableJobsFragment)

    /**
     * The media URL is passed through unchanged, with no format check here.
     */
    fun actionGlobalFullscreenImageFragment(mediaUrl: String): NavDirections =
        FullscreenImageAction(mediaUrl)

    fun actionGlobalLayerDescriptionFragment(layerName: String, layerDescription: String):
        NavDirections = LayerDescriptionAction(layerName, layerDescription)

    /**
     * email defaults to null, so a call with no argument builds LoginAction(null).
     */
    fun actionGlobalLoginFragment(email: String? = null): NavDirections =
        LoginAction(email)

    fun actionGlobalMapFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_mapFragment)

    fun actionGlobalResetNewPasswordModalFragment(sessionToken: String): NavDirections =
        ResetPasswordAction(sessionToken)

    fun actionGlobalResumeNavigationDialogFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_resumeNavigationDialogFragment)

    fun actionGlobalResumeRecordingDialogFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_resumeRecordingDialogFragment)

    /**
     * isFromMenu defaults to false, so only callers that pass true set the flag.
     */
    fun actionGlobalRouteListFragment(isFromMenu: Boolean = false): NavDirections =
        ActionGlobalRouteListFragment(isFromMenu)

    /**
     * The three values go positionally into SettingsChangeAction, so index must stay the third
     * argument, and the destination decides what it means.
     */
    fun actionGlobalSettingsChangeMyAccountFragment(
      settingsChangeType: SettingsChangeType,
      currentValue: String,
      index: Int
    ): NavDirections = SettingsChangeAction(settingsChangeType, currentValue, index)

    fun actionGlobalSettingsChangeNavToolFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_settingsChangeNavToolFragment)

    fun actionGlobalSettingsChangePasswordFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_settingsChangePasswordFragment)

    /**
     * A null role is allowed and passed on as null.
     */
    fun actionGlobalSettingsChangeRolesFragment(role: Role?): NavDirections =
        SettingsChangeRolesAction(role)

    /**
     * The spread into arrayOf copies the elements into a new Array<String>. Later changes to the
     * caller's array do not reach the action. For example, arrayOf("a", "b") yields a separate
     * two-element array holding "a" and "b". Array<out String> also lets callers pass arrays of a
     * narrower declared type.
     */
    fun actionGlobalSettingsChangeStatesFragment(previousStates: Array<out String>): NavDirections =
        SettingsChangeStatesAction(arrayOf(*previousStates))

    fun actionGlobalSettingsFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_settingsFragment)

    /**
     * isFromSettings defaults to false.
     */
    fun actionGlobalSettingsManageLayersFragment(isFromSettings: Boolean = false): NavDirections =
        ManageLayersAction(isFromSettings)

    fun actionGlobalSettingsManageSubscriptionsFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_settingsManageSubscriptionsFragment)

    /**
     * Both values are required. isNewAccount has no default, so every caller must choose it
     * explicitly.
     */
    fun actionGlobalSignupPasswordFragment(email: String, isNewAccount: Boolean): NavDirections =
        SignupPasswordAction(email, isNewAccount)

    fun actionGlobalSsoFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_ssoFragment)

    fun actionGlobalStartTrialSignup(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_startTrialSignup)

    /**
     * Every parameter has a default, so callers usually name only the ones they set. The values
     * are handed to the action class by position, so that constructor's order must match this list
     * exactly. navigationData and customNavigationData share the type NavigationCustomData, so the
     * compiler would not catch a swap between them. markerIndex defaults to -1 rather than 0,
     * while the other defaults are null or false.
     */
    fun actionGlobalTabsFragment3(
      isShare: Boolean = false,
      title: String? = null,
      subject: String? = null,
      message: String? = null,
      imageUrl: String? = null,
      customMarkerLatitude: String? = null,
      customMarkerLongitude: String? = null,
      shareName: String? = null,
      shareFavorite: ShareFavorite? = null,
      shareFolder: ShareFolder? = null,
      shareFavorites: ShareFavorites? = null,
      shareCustomMarkers: ShareCustomMarkers? = null,
      routeLink: RouteLink? = null,
      navigationData: NavigationCustomData? = null,
      shareCustomFolder: ShareCustomFolder? = null,
      customNavigationData: NavigationCustomData? = null,
      markerIndex: Int = -1,
      isRoute: Boolean = false,
      isThirdPartyShare: Boolean = false,
      thirdPartyLinkData: ThirdPartlyLinkData? = null
    ): NavDirections = ActionGlobalTabsFragment3(isShare, title, subject, message, imageUrl,
        customMarkerLatitude, customMarkerLongitude, shareName, shareFavorite, shareFolder,
        shareFavorites, shareCustomMarkers, routeLink, navigationData, shareCustomFolder,
        customNavigationData, markerIndex, isRoute, isThirdPartyShare, thirdPartyLinkData)

    /**
     * This action takes no arguments, so it uses an id-only direction.
     */
    fun actionGlobalToCreateRouteFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_to_createRouteFragment)

    /**
     * routeIndex is required and forwarded without any range check here.
     */
    fun actionGlobalToEditRouteFragment(routeIndex: Int): NavDirections =
        ActionGlobalToEditRouteFragment(routeIndex)

    /**
     * isFromRoute defaults to false.
     */
    fun actionGlobalToRateRouteSheetModalFragment(isFromRoute: Boolean = false):
        NavDirections = ActionGlobalToRateRouteSheetModalFragment(isFromRoute)

    /**
     * Both parameters have defaults, so a bare call builds the action with a null routeName and
     * isNewRoute false.
     */
    fun actionGlobalToRecordNavigationFragment(routeName: String? = null, isNewRoute: Boolean =
        false): NavDirections = ActionGlobalToRecordNavigationFragment(routeName, isNewRoute)

    /**
     * All four values are optional. location is a Maps LatLng, and recordRouteArgs is forwarded as
     * given, so a null reaches the destination as null.
     */
    fun actionGlobalToRoutesFragment(
      routeName: String? = null,
      location: LatLng? = null,
      recordRouteArgs: RecordRouteArgs? = null,
      isFromRecord: Boolean = false
    ): NavDirections = ActionGlobalToRoutesFragment(routeName, location, recordRouteArgs,
        isFromRecord)

    /**
     * This is an id-only direction with no arguments.
     */
    fun actionGlobalToSettingsHazmatProfileFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_global_to_settings_hazmat_profileFragment)

    fun actionGlobalWebViewFragment(url: String): NavDirections =
        ActionGlobalWebViewFragment(url)

    /**
     * This action also carries no arguments.
     */
    fun actionJobsToJobsFiltersFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_jobs_to_jobs_filters_fragment)

    /**
     * The coordinates are Float, not the Double used by LatLng, so callers convert before calling.
     * markerName is nullable but has no default, so a caller with no name must pass null
     * explicitly.
     */
    fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
      latitude: Float,
      longitude: Float,
      markerName: String?
    ): NavDirections = ActionMapFragmentToNewCustomMarkerSheetModalFragment(latitude, longitude,
        markerName)

    /**
     * This is an id-only direction. The sheet it opens gets no coordinates from this call.
     */
    fun actionMapFragmentToNewEntranceSheetModalFragment(): NavDirections = 
        ActionOnlyNavDirections(R.id.action_map_fragment_to_newEntranceSheetModalFragment)

    /**
     * markerId and markerName must be non-null. notes, colors and folders may be null but have no
     * defaults, so all five arguments are always supplied, in this order.
     */
    fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      markerNotes: String?,
      colors: FavoriteColors?,
      folders: SelectedFolders?
    ): NavDirections = ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId,
        markerName, markerNotes, colors, folders)
  }
}
