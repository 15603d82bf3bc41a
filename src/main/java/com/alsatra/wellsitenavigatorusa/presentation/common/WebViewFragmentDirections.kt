/*
 * Builds NavDirections objects for this screen's navigation actions through a companion-only
 * holder, so callers write WebViewFragmentDirections.someAction(...) and never create an instance.
 * Actions without arguments wrap a generated R.id action id in the Navigation library's
 * ActionOnlyNavDirections, whose arguments bundle is empty. Actions with arguments construct a
 * per-action class and pass the parameters on in the same order. Default values are applied here
 * before construction, so a caller can leave out any defaulted argument. The returned value
 * carries an action id and arguments, which is what NavController.navigate(NavDirections) accepts.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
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
import app.navigation.actions.DeepLinkErrorAction
import app.navigation.actions.FullscreenImageAction
import app.navigation.actions.LayerDescriptionAction
import app.navigation.actions.LoginAction
import app.navigation.actions.ResetPasswordAction
import app.navigation.actions.ActionGlobalRouteListFragment
import app.navigation.actions.SettingsChangeAction
import app.navigation.actions.SettingsChangeRolesAction
import app.navigation.actions.SettingsChangeStatesAction
import app.navigation.actions.ManageLayersAction
import app.navigation.actions.SignupPasswordAction
import app.navigation.actions.ActionGlobalTabsFragment3
import com.alsatra.wellsitenavigatorusa.presentation.common.ActionGlobalToEditRouteFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.ActionGlobalToRateRouteSheetModalFragment
import app.navigation.actions.ActionGlobalToRecordNavigationFragment
import app.navigation.actions.ActionGlobalToRoutesFragment
import app.navigation.actions.ActionGlobalWebViewFragment
import app.navigation.actions.ActionMapFragmentToNewCustomMarkerSheetModalFragment
import app.navigation.actions.ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class WebViewFragmentDirections private constructor() {
  companion object {
    /**
     * The null default lets one action serve calls both with and without a code, and the value is
     * forwarded unchanged.
     */
    public fun actionGlobalLoginFragment(ssoCode: String? = null): NavDirections =
        LoginAction(ssoCode)

    /**
     * Neither string has a default, so every caller must supply both, in the order title then
     * message.
     */
    public fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String):
        NavDirections = DeepLinkErrorAction(title, message)

    /**
     * Carries only the action id and no arguments, like every ActionOnlyNavDirections return in
     * this object.
     */
    public fun actionGlobalSsoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sso_fragment)

    public fun actionGlobalToCreateRouteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_createRouteFragment)

    /**
     * routeId has no default, so there is no form of this action that omits a route.
     */
    public fun actionGlobalToEditRouteFragment(routeId: Int): NavDirections =
        ActionGlobalToEditRouteFragment(routeId)

    /**
     * Every parameter is defaulted. To set only the last one, a caller writes
     * actionGlobalToRoutesFragment(createRouteOnInit = true), which passes null, null, null, true.
     * A positional true would not compile, because the first slot is a String?.
     */
    public fun actionGlobalToRoutesFragment(
      nameStop: String? = null,
      locationStop: LatLng? = null,
      recordRouteToEdit: RecordRouteArgs? = null,
      createRouteOnInit: Boolean = false,
    ): NavDirections = ActionGlobalToRoutesFragment(nameStop, locationStop, recordRouteToEdit,
        createRouteOnInit)

    /**
     * The url is forwarded as given, and nothing here checks its format.
     */
    public fun actionGlobalWebViewFragment(url: String): NavDirections =
        ActionGlobalWebViewFragment(url)

    public fun actionGlobalSignupPasswordFragment(email: String, checkEmail: Boolean): NavDirections
        = SignupPasswordAction(email, checkEmail)

    public fun actionGlobalSettingsChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings_change_password_fragment)

    public fun actionGlobalSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingsFragment)

    public fun actionGlobalSettingsChangeNavToolFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings_change_navTool_fragment)

    /**
     * previousRole is nullable but has no default, so a caller must still pass null explicitly
     * when there is no role.
     */
    public fun actionGlobalSettingsChangeRolesFragment(previousRole: Role?): NavDirections =
        SettingsChangeRolesAction(previousRole)

    /**
     * The array is handed over without any check, so an empty array reaches
     * SettingsChangeStatesAction as is.
     */
    public fun actionGlobalSettingsChangeStatesFragment(previousStates: Array<String>): NavDirections
        = SettingsChangeStatesAction(previousStates)

    public fun actionGlobalSettingsChangeMyAccountFragment(settingsChangeType: SettingsChangeType,
        currentValue: String, inputType: Int): NavDirections =
        SettingsChangeAction(settingsChangeType, currentValue, inputType)

    /**
     * Called with no arguments, this passes idEdit = null and startRecording = false.
     */
    public fun actionGlobalToRecordNavigationFragment(idEdit: String? = null, startRecording: Boolean
        = false): NavDirections = ActionGlobalToRecordNavigationFragment(idEdit, startRecording)

    public fun actionGlobalResumeRecordingDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_resume_recording_dialog_fragment)

    public fun actionGlobalResumeNavigationDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_resume_navigation_dialog_fragment)

    public fun actionGlobalLayerDescriptionFragment(layerName: String, layerDescription: String):
        NavDirections = LayerDescriptionAction(layerName, layerDescription)

    /**
     * isEnabled defaults to false here, and the same default is used at the manage-layers action
     * below, which builds a different action class.
     */
    public fun actionGlobalRouteListFragment(isEnabled: Boolean = false): NavDirections =
        ActionGlobalRouteListFragment(isEnabled)

    public fun actionGlobalMapFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_mapFragment)

    public fun actionGlobalSettingsManageSubscriptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings_manage_subscriptions_fragment)

    public fun actionGlobalSettingsManageLayersFragment(isEnabled: Boolean = false): NavDirections =
        ManageLayersAction(isEnabled)

    public fun actionGlobalFullscreenAvailableJobsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fullscreen_available_jobs_fragment)

    /**
     * showRatingPrompt defaults to false, so a call with no argument passes false.
     */
    public fun actionGlobalToRateRouteSheetModalFragment(showRatingPrompt: Boolean = false):
        NavDirections = ActionGlobalToRateRouteSheetModalFragment(showRatingPrompt)

    public fun actionGlobalFullscreenImageFragment(mediaUrl: String): NavDirections =
        FullscreenImageAction(mediaUrl)

    /**
     * The token is forwarded untouched, and no emptiness check is made here.
     */
    public fun actionGlobalResetNewPasswordModalFragment(sessionToken: String): NavDirections =
        ResetPasswordAction(sessionToken)

    public fun actionGlobalChooseYourPlanSheetModalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_chooseYourPlanSheetModalFragment)

    public fun actionGlobalChooseYourPlanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_chooseYourPlanFragment)

    public fun actionGlobalStartTrialSignup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_start_trial_signup)

    /**
     * latitude and longitude are both Float, so swapping them at a call site still compiles but
     * silently exchanges the coordinates. name is nullable but has no default.
     */
    public fun actionMapFragmentToNewCustomMarkerSheetModalFragment(latitude: Float, longitude: Float,
        name: String?): NavDirections =
        ActionMapFragmentToNewCustomMarkerSheetModalFragment(latitude, longitude, name)

    /**
     * The last three parameters accept null but have no defaults, so every caller must name or
     * pass all five values.
     */
    public fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId: String,
        markerName: String, markerNickname: String?, previousColor: FavoriteColors?,
        selectedFolders: SelectedFolders?): NavDirections =
        ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId, markerName, markerNickname,
        previousColor, selectedFolders)

    /**
     * Like the other action-id-only returns, this carries an empty arguments bundle.
     */
    public fun actionAvailableJobsToSearchJobFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_available_jobs_to_search_job_fragment)

    public fun actionJobsToJobsFiltersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_jobsToJobsFilters_fragment)

    public fun actionMapFragmentToNewEntranceSheetModalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_map_fragment_to_newEntranceSheetModalFragment)

    public fun actionGlobalToSettingsHazmatProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_settingsHazmatProfileFragment)

    /**
     * All twenty parameters are defaulted and forwarded positionally, so their order must match
     * ActionGlobalTabsFragment3's constructor. Because many of them share the type String?, a
     * reordering would still compile but swap values. A call such as
     * actionGlobalTabsFragment3(markerId = "a") sends loadBundle false, markerId "a", every other
     * nullable null, isFromSearchJobs -1 and the remaining booleans false. The custom marker
     * coordinates are String? here, not the Float used at the custom-marker action above.
     */
    public fun actionGlobalTabsFragment3(
      loadBundle: Boolean = false,
      markerId: String? = null,
      layerId: String? = null,
      entrancesList: String? = null,
      entranceName: String? = null,
      customMarkerLatitude: String? = null,
      customMarkerLongitude: String? = null,
      customMarkerName: String? = null,
      shareFavorite: ShareFavorite? = null,
      shareFolder: ShareFolder? = null,
      shareFavorites: ShareFavorites? = null,
      shareManyCustomMarkers: ShareCustomMarkers? = null,
      routeLink: RouteLink? = null,
      customNavigationData: NavigationCustomData? = null,
      shareCustomFolder: ShareCustomFolder? = null,
      secondCustomNavigationData: NavigationCustomData? = null,
      isFromSearchJobs: Int = -1,
      newSubscription: Boolean = false,
      isSharedRouteData: Boolean = false,
      thirdPartlyShareLinkData: ThirdPartlyLinkData? = null,
    ): NavDirections = ActionGlobalTabsFragment3(loadBundle, markerId, layerId, entrancesList,
        entranceName, customMarkerLatitude, customMarkerLongitude, customMarkerName, shareFavorite,
        shareFolder, shareFavorites, shareManyCustomMarkers, routeLink, customNavigationData,
        shareCustomFolder, secondCustomNavigationData, isFromSearchJobs, newSubscription,
        isSharedRouteData, thirdPartlyShareLinkData)
  }
}
