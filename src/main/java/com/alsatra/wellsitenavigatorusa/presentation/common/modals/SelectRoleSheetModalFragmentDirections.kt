/*
 * Supplies navigation directions from one place: each factory in the companion object returns a
 * NavDirections that a caller hands to the Navigation component to move to a destination. Actions
 * that take no arguments are built as ActionOnlyNavDirections around an R.id action id. Actions
 * with arguments are built by dedicated action classes, which receive the caller's values in the
 * same order as the parameters. No state is kept between calls, so the factories can be called in
 * any order and each call builds a new object.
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
 * The private constructor blocks instances, so the factories are reached only through the
 * companion, as in SelectRoleSheetModalFragmentDirections.actionGlobalMapFragment().
 */
class SelectRoleSheetModalFragmentDirections private constructor() {
  companion object {
    /**
     * Carries no arguments: the returned object holds just the action id, so the target
     * destination receives an empty argument bundle.
     */
    public fun actionAvailableJobsToSearchJobFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_available_jobs_to_searchJobFragment)

    public fun actionGlobalChooseYourPlanFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_chooseYourPlanFragment)

    public fun actionGlobalChooseYourPlanSheetModalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_choose_your_plan_sheet_modal_fragment)

    /**
     * Both strings are required and passed straight through in title, message order; swapping them
     * at a call site still compiles because both are String.
     */
    public fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String):
        NavDirections = DeepLinkErrorAction(title, message)

    public fun actionGlobalFullscreenAvailableJobsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_fullscreenAvailableJobsFragment)

    public fun actionGlobalFullscreenImageFragment(mediaUrl: String): NavDirections =
        FullscreenImageAction(mediaUrl)

    /**
     * Name comes before description and both are String, so the order at the call site is not
     * checked by the compiler.
     */
    public fun actionGlobalLayerDescriptionFragment(layerName: String, layerDescription: String):
        NavDirections = LayerDescriptionAction(layerName, layerDescription)

    /**
     * The email defaults to null, so a bare call is valid; a non-null value is forwarded
     * unchanged.
     */
    public fun actionGlobalLoginFragment(email: String? = null): NavDirections =
        LoginAction(email)

    public fun actionGlobalMapFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_mapFragment)

    /**
     * The session token is required and non-null, but no blank or format check is made here.
     */
    public fun actionGlobalResetNewPasswordModalFragment(sessionToken: String): NavDirections =
        ResetPasswordAction(sessionToken)

    public fun actionGlobalResumeNavigationDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_resumeNavigationDialogFragment)

    public fun actionGlobalResumeRecordingDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_resumeRecordingDialogFragment)

    /**
     * When omitted, isEnabled is false.
     */
    public fun actionGlobalRouteListFragment(isEnabled: Boolean = false): NavDirections =
        ActionGlobalRouteListFragment(isEnabled)

    /**
     * Three required arguments with no defaults: the change type, the current value as text and an
     * Int position, forwarded unchanged in that order.
     */
    public fun actionGlobalSettingsChangeMyAccountFragment(settingsChangeType: SettingsChangeType,
        currentValue: String, position: Int): NavDirections = SettingsChangeAction(settingsChangeType,
        currentValue, position)

    public fun actionGlobalSettingsChangeNavToolFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingsChangeNavToolFragment)

    public fun actionGlobalSettingsChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingsChangePasswordFragment)

    /**
     * The role is nullable but has no default, so callers without one must pass null explicitly.
     */
    public fun actionGlobalSettingsChangeRolesFragment(role: Role?): NavDirections =
        SettingsChangeRolesAction(role)

    /**
     * An empty array is not rejected here; it is handed on as given.
     */
    public fun actionGlobalSettingsChangeStatesFragment(previousStates: Array<String>): NavDirections
        = SettingsChangeStatesAction(previousStates)

    public fun actionGlobalSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingsFragment)

    /**
     * When omitted, openFolder is false.
     */
    public fun actionGlobalSettingsManageLayersFragment(openFolder: Boolean = false): NavDirections
        = ManageLayersAction(openFolder)

    public fun actionGlobalSettingsManageSubscriptionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_settingsManageSubscriptionsFragment)

    /**
     * Both the email and the isSSO flag are required; unlike other boolean flags in this object,
     * isSSO has no default.
     */
    public fun actionGlobalSignupPasswordFragment(email: String, isSSO: Boolean): NavDirections =
        SignupPasswordAction(email, isSSO)

    public fun actionGlobalSsoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_global_ssoFragment)

    public fun actionGlobalStartTrialSignup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_startTrialSignup)

    /**
     * All twenty parameters have defaults, so callers name only what they need. For example,
     * actionGlobalTabsFragment3(pageName = "x") leaves the flags false, the index at -1 and
     * everything else null. Each value lands in the constructor parameter at the same position.
     * Neighbours of matching type, such as the String? run, the two NavigationCustomData? values
     * or the two trailing Booleans, would compile even if misordered.
     */
    public fun actionGlobalTabsFragment3(
      dynamicFolderDeepLink: Boolean = false,
      nameFolder: String? = null,
      descriptionFolder: String? = null,
      idFolder: String? = null,
      type: String? = null,
      folderTypeLocation: String? = null,
      pageName: String? = null,
      nameOfGroup: String? = null,
      shareFavoriteItem: ShareFavorite? = null,
      shareFolder: ShareFolder? = null,
      shareFavoritesItem: ShareFavorites? = null,
      shareCustomMarkerList: ShareCustomMarkers? = null,
      shareLink: RouteLink? = null,
      customNavigationData: NavigationCustomData? = null,
      customFolderData: ShareCustomFolder? = null,
      alternativeNavigationData: NavigationCustomData? = null,
      customMarkerIndex: Int = -1,
      shareCustomFolderKey: Boolean = false,
      shareTopLevelCustomFolderKey: Boolean = false,
      thirdPartlyLinkData: ThirdPartlyLinkData? = null
    ): NavDirections = ActionGlobalTabsFragment3(
      dynamicFolderDeepLink,
      nameFolder,
      descriptionFolder,
      idFolder,
      type,
      folderTypeLocation,
      pageName,
      nameOfGroup,
      shareFavoriteItem,
      shareFolder,
      shareFavoritesItem,
      shareCustomMarkerList,
      shareLink,
      customNavigationData,
      customFolderData,
      alternativeNavigationData,
      customMarkerIndex,
      shareCustomFolderKey,
      shareTopLevelCustomFolderKey,
      thirdPartlyLinkData
    )

    public fun actionGlobalToCreateRouteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toCreateRouteFragment)

    /**
     * The routeId is a required Int; any value, including zero or negative, passes through without
     * a check.
     */
    public fun actionGlobalToEditRouteFragment(routeId: Int): NavDirections =
        ActionGlobalToEditRouteFragment(routeId)

    /**
     * When omitted, fromRecord is false.
     */
    public fun actionGlobalToRateRouteSheetModalFragment(fromRecord: Boolean = false):
        NavDirections = ActionGlobalToRateRouteSheetModalFragment(fromRecord)

    /**
     * Both parameters have defaults, so a bare call passes a null route name and false.
     */
    public fun actionGlobalToRecordNavigationFragment(routeName: String? = null,
        fromRecordRoute: Boolean = false): NavDirections =
        ActionGlobalToRecordNavigationFragment(routeName, fromRecordRoute)

    /**
     * Every parameter has a default: null name, null LatLng location, null record arguments and
     * false for fromRecordRoute.
     */
    public fun actionGlobalToRoutesFragment(
      routeName: String? = null,
      favoriteLocation: LatLng? = null,
      recordRouteArgs: RecordRouteArgs? = null,
      fromRecordRoute: Boolean = false
    ): NavDirections = ActionGlobalToRoutesFragment(
      routeName,
      favoriteLocation,
      recordRouteArgs,
      fromRecordRoute
    )

    public fun actionGlobalToSettingsHazmatProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_toSettingsHazmatProfileFragment)

    /**
     * The url is required and is forwarded without validation.
     */
    public fun actionGlobalWebViewFragment(url: String): NavDirections = ActionGlobalWebViewFragment(url)

    public fun actionJobsToJobsFiltersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_jobs_to_jobsFiltersFragment)

    /**
     * Latitude and longitude are Float, not Double, so a caller holding a LatLng must convert and
     * keeps only about seven significant digits per coordinate. The folderType is nullable but has
     * no default.
     */
    public fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
      customMarkersDataLat: Float,
      customMarkersDataLong: Float,
      folderType: String?
    ): NavDirections = ActionMapFragmentToNewCustomMarkerSheetModalFragment(
      customMarkersDataLat,
      customMarkersDataLong,
      folderType
    )

    public fun actionMapFragmentToNewEntranceSheetModalFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mapFragment_to_newEntranceSheetModalFragment)

    /**
     * The marker id and name are required. The input text, colours and selected folders are
     * nullable without defaults, so each must be passed, even as null. Marker id, marker name and
     * input text are all strings, so swapping them at a call site is not caught by their types.
     */
    public fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      inputText: String?,
      favoriteColors: FavoriteColors?,
      selectedFolders: SelectedFolders?
    ): NavDirections = ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId,
      markerName,
      inputText,
      favoriteColors,
      selectedFolders
    )
  }
}
