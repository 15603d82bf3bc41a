/*
 * Builds Jetpack Navigation NavDirections for the actions that can start from the choose-your-plan
 * sheet modal destination, exposed as factory functions on a companion object. A factory for an
 * action without arguments wraps that action's resource id in ActionOnlyNavDirections. A factory
 * for an action with arguments passes its parameters, in order, to the matching action class. No
 * factory keeps state, so calls can be made in any order and each returns a new value that can be
 * handed to NavController.navigate.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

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
import app.navigation.actions.LayerDescriptionAction
import app.navigation.actions.LoginAction
import app.navigation.actions.ManageLayersAction
import app.navigation.actions.ResetPasswordAction
import app.navigation.actions.SettingsChangeAction
import app.navigation.actions.SettingsChangeRolesAction
import app.navigation.actions.SettingsChangeStatesAction
import app.navigation.actions.SignupPasswordAction

/**
 * The private constructor means no instance can exist, so the companion functions are the only
 * entry points.
 */
public class ChooseYourPlanSheetModalFragmentDirections private constructor() {
  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty arguments Bundle, and two
     * instances are equal when their ids match; every argument-free factory below works the same
     * way.
     */
    public fun actionAvailableJobsToSearchJobFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_available_jobs_to_search_job_fragment)

    public fun actionGlobalChooseYourPlanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_choose_your_plan_fragment)

    public fun actionGlobalChooseYourPlanSheetModalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_choose_your_plan_sheet_modal_fragment)

    /**
     * Both strings are required, unlike most arguments in this object, so a caller cannot open
     * this destination without supplying title and message text.
     */
    public fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String): NavDirections =
        DeepLinkErrorAction(title, message)

    public fun actionGlobalFullscreenAvailableJobsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fullscreen_available_jobs_fragment)

    public fun actionGlobalFullscreenImageFragment(mediaUrl: String): NavDirections =
        FullscreenImageAction(mediaUrl)

    public fun actionGlobalLayerDescriptionFragment(layerName: String, layerDescription: String):
        NavDirections = LayerDescriptionAction(layerName, layerDescription)

    /**
     * The default of null lets callers write actionGlobalLoginFragment() with no email at all.
     */
    public fun actionGlobalLoginFragment(email: String? = null): NavDirections = LoginAction(email)

    public fun actionGlobalMapFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_map_fragment)

    public fun actionGlobalResetNewPasswordModalFragment(sessionToken: String): NavDirections =
        ResetPasswordAction(sessionToken)

    public fun actionGlobalResumeNavigationDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_resume_navigation_dialog_fragment)

    public fun actionGlobalResumeRecordingDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_resume_recording_dialog_fragment)

    /**
     * fromNavigation defaults to false, so a plain call behaves as if the route list was not
     * opened from navigation.
     */
    public fun actionGlobalRouteListFragment(fromNavigation: Boolean = false): NavDirections =
        ActionGlobalRouteListFragment(fromNavigation)

    /**
     * The three values go to SettingsChangeAction in the same order, and none has a default, so
     * each caller must supply all of them.
     */
    public fun actionGlobalSettingsChangeMyAccountFragment(
      settingsChangeType: SettingsChangeType,
      currentValue: String,
      inputType: Int,
    ): NavDirections = SettingsChangeAction(settingsChangeType, currentValue, inputType)

    public fun actionGlobalSettingsChangeNavToolFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings_change_nav_tool_fragment)

    public fun actionGlobalSettingsChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings_change_password_fragment)

    /**
     * A null currentRole is accepted and forwarded unchanged.
     */
    public fun actionGlobalSettingsChangeRolesFragment(currentRole: Role?): NavDirections =
        SettingsChangeRolesAction(currentRole)

    /**
     * The array reference is passed straight to SettingsChangeStatesAction, so changes the caller
     * makes to it after this call are not guarded against here.
     */
    public fun actionGlobalSettingsChangeStatesFragment(previousStates: Array<String>): NavDirections =
        SettingsChangeStatesAction(previousStates)

    public fun actionGlobalSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings_fragment)

    public fun actionGlobalSettingsManageLayersFragment(fromMap: Boolean = false): NavDirections =
        ManageLayersAction(fromMap)

    public fun actionGlobalSettingsManageSubscriptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settings_manage_subscriptions_fragment)

    /**
     * Both email and isTrial are required, and neither has a default.
     */
    public fun actionGlobalSignupPasswordFragment(email: String, isTrial: Boolean): NavDirections =
        SignupPasswordAction(email, isTrial)

    public fun actionGlobalSsoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_sso_fragment)

    public fun actionGlobalStartTrialSignup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_start_trial_signup)

    /**
     * All twenty parameters have defaults, so a bare call yields fromDeepLink false,
     * selectedTabIndex -1, both start flags false and every other value null; callers normally use
     * named arguments for the few they set.
     */
    public fun actionGlobalTabsFragment3(
      fromDeepLink: Boolean = false,
      linkId: String? = null,
      linkType: String? = null,
      linkName: String? = null,
      linkUrl: String? = null,
      linkCode: String? = null,
      linkSource: String? = null,
      goToTab: String? = null,
      shareFavorite: ShareFavorite? = null,
      shareFolder: ShareFolder? = null,
      shareFavorites: ShareFavorites? = null,
      shareCustomMarkers: ShareCustomMarkers? = null,
      routeLink: RouteLink? = null,
      navigationCustomData: NavigationCustomData? = null,
      shareCustomFolder: ShareCustomFolder? = null,
      recordedNavigationData: NavigationCustomData? = null,
      selectedTabIndex: Int = -1,
      startNavigation: Boolean = false,
      startRecording: Boolean = false,
      thirdPartyLinkData: ThirdPartlyLinkData? = null,
    ): NavDirections = ActionGlobalTabsFragment3(fromDeepLink, linkId, linkType, linkName, linkUrl,
        linkCode, linkSource, goToTab, shareFavorite, shareFolder, shareFavorites,
        shareCustomMarkers, routeLink, navigationCustomData, shareCustomFolder,
        recordedNavigationData, selectedTabIndex, startNavigation, startRecording,
        thirdPartyLinkData)

    public fun actionGlobalToCreateRouteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_create_route_fragment)

    /**
     * routeId is an Int here, while actionGlobalToRoutesFragment takes a nullable String routeId,
     * so callers cannot pass the same value to both without converting it.
     */
    public fun actionGlobalToEditRouteFragment(routeId: Int): NavDirections =
        ActionGlobalToEditRouteFragment(routeId)

    public fun actionGlobalToRateRouteSheetModalFragment(fromNavigation: Boolean = false):
        NavDirections = ActionGlobalToRateRouteSheetModalFragment(fromNavigation)

    /**
     * With both defaults, a bare call passes a null routeName and resume false.
     */
    public fun actionGlobalToRecordNavigationFragment(routeName: String? = null, resume: Boolean = false):
        NavDirections = ActionGlobalToRecordNavigationFragment(routeName, resume)

    /**
     * Every argument is optional, so a bare call gives null routeId, location and recordRouteArgs
     * with isRecording false.
     */
    public fun actionGlobalToRoutesFragment(
      routeId: String? = null,
      location: LatLng? = null,
      recordRouteArgs: RecordRouteArgs? = null,
      isRecording: Boolean = false,
    ): NavDirections = ActionGlobalToRoutesFragment(routeId, location, recordRouteArgs, isRecording)

    public fun actionGlobalToSettingsHazmatProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_settings_hazmat_profile_fragment)

    /**
     * url has no default and cannot be null.
     */
    public fun actionGlobalWebViewFragment(url: String): NavDirections = ActionGlobalWebViewFragment(url)

    public fun actionJobsToJobsFiltersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_jobs_to_jobs_filters_fragment)

    /**
     * The coordinates are separate Float values rather than a LatLng, so a caller holding a LatLng
     * must convert its Double fields. name is nullable but has no default, so null must be passed
     * explicitly.
     */
    public fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
      customMarkerLatitude: Float,
      customMarkerLongitude: Float,
      name: String?,
    ): NavDirections =
        ActionMapFragmentToNewCustomMarkerSheetModalFragment(customMarkerLatitude,
        customMarkerLongitude, name)

    public fun actionMapFragmentToNewEntranceSheetModalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_map_fragment_to_new_entrance_sheet_modal_fragment)

    /**
     * Although three of these parameters are nullable, none has a default, so all five must be
     * given. markerId and markerName are both Strings, and a mix-up between them still compiles.
     */
    public fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      favoriteId: String?,
      favoriteColor: FavoriteColors?,
      selectedFolders: SelectedFolders?,
    ): NavDirections = ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId,
        markerName, favoriteId, favoriteColor, selectedFolders)
  }
}
