/*
 * Builds the navigation directions that the select-list sheet uses to move to other screens. Each
 * companion function returns a NavDirections and falls into one of two kinds. Destinations that
 * take no data wrap a generated action id in ActionOnlyNavDirections. Destinations that need data
 * pass their parameters, unchanged and in the same order, to a dedicated action class. Nothing is
 * stored between calls, and each call builds a new directions object.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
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

import com.google.android.gms.maps.model.LatLng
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
 * The private constructor leaves the companion object as the only way in, and the class holds no
 * state of its own.
 */
class SelectListSheetModalFragmentDirections private constructor() {
  companion object {
    /**
     * Argument-free destinations like this one carry only an action id, so ActionOnlyNavDirections
     * hands the target an empty arguments bundle.
     */
    public fun actionAvailableJobsToSearchJobFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionAvailableJobsToSearchJobFragment)

    public fun actionGlobalChooseYourPlanFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalChooseYourPlanFragment)

    public fun actionGlobalChooseYourPlanSheetModalFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalChooseYourPlanSheetModalFragment)

    /**
     * Both strings are required and go straight to DeepLinkErrorAction; nothing here checks them
     * for emptiness.
     */
    public fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String): NavDirections =
        DeepLinkErrorAction(title, message)

    public fun actionGlobalFullscreenAvailableJobsFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalFullscreenAvailableJobsFragment)

    public fun actionGlobalFullscreenImageFragment(mediaUrl: String): NavDirections =
        FullscreenImageAction(mediaUrl)

    public fun actionGlobalLayerDescriptionFragment(layerName: String, layerDescription: String):
        NavDirections = LayerDescriptionAction(layerName, layerDescription)

    /**
     * ssoCode defaults to null, so calling this with no argument yields a login action without an
     * SSO code.
     */
    public fun actionGlobalLoginFragment(ssoCode: String? = null): NavDirections =
        LoginAction(ssoCode)

    public fun actionGlobalMapFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalMapFragment)

    public fun actionGlobalResetNewPasswordModalFragment(sessionToken: String): NavDirections =
        ResetPasswordAction(sessionToken)

    public fun actionGlobalResumeNavigationDialogFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalResumeNavigationDialogFragment)

    public fun actionGlobalResumeRecordingDialogFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalResumeRecordingDialogFragment)

    /**
     * showAll defaults to false, so a caller must pass true explicitly to change what the route
     * list receives.
     */
    public fun actionGlobalRouteListFragment(showAll: Boolean = false): NavDirections =
        ActionGlobalRouteListFragment(showAll)

    /**
     * All three values are required and go to SettingsChangeAction in this order, so any
     * reordering here must be matched in that constructor.
     */
    public fun actionGlobalSettingsChangeMyAccountFragment(
      settingsChangeType: SettingsChangeType,
      currentValue: String,
      inputType: Int,
    ): NavDirections = SettingsChangeAction(settingsChangeType, currentValue, inputType)

    public fun actionGlobalSettingsChangeNavToolFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalSettingsChangeNavToolFragment)

    public fun actionGlobalSettingsChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalSettingsChangePasswordFragment)

    /**
     * previousRole may be null, and a null is forwarded as is.
     */
    public fun actionGlobalSettingsChangeRolesFragment(previousRole: Role?): NavDirections =
        SettingsChangeRolesAction(previousRole)

    /**
     * The states arrive as an Array<String>, so a caller holding a List has to convert it before
     * calling.
     */
    public fun actionGlobalSettingsChangeStatesFragment(previousStates: Array<String>): NavDirections
        = SettingsChangeStatesAction(previousStates)

    public fun actionGlobalSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalSettingsFragment)

    public fun actionGlobalSettingsManageLayersFragment(showLayers: Boolean = false): NavDirections =
        ManageLayersAction(showLayers)

    public fun actionGlobalSettingsManageSubscriptionsFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalSettingsManageSubscriptionsFragment)

    public fun actionGlobalSignupPasswordFragment(email: String, checkEmail: Boolean): NavDirections
        = SignupPasswordAction(email, checkEmail)

    public fun actionGlobalSsoFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalSsoFragment)

    public fun actionGlobalStartTrialSignup(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalStartTrialSignup)

    /**
     * Every one of the twenty parameters has a default, so callers name only the fields their case
     * needs; routeIndex uses -1 rather than null to mean no index, and the Booleans default to
     * false. For example, actionGlobalTabsFragment3(markerId = "42") leaves the other nineteen at
     * their defaults. The values reach ActionGlobalTabsFragment3 by position, so the order must
     * match its constructor. navigationData and navigationDataFolder share one type and would
     * still compile if swapped. The custom marker coordinates are Strings here, unlike the Floats
     * used by the new custom marker action.
     */
    public fun actionGlobalTabsFragment3(
      loadBundle: Boolean = false,
      markerId: String? = null,
      layerId: String? = null,
      entrancesList: String? = null,
      entrance: String? = null,
      customMarkerLatitude: String? = null,
      customMarkerLongitude: String? = null,
      customMarkerName: String? = null,
      shareFavorite: ShareFavorite? = null,
      shareFolder: ShareFolder? = null,
      shareFavorites: ShareFavorites? = null,
      shareManyCustomMarkers: ShareCustomMarkers? = null,
      routeStops: RouteLink? = null,
      navigationData: NavigationCustomData? = null,
      shareCustomFolder: ShareCustomFolder? = null,
      navigationDataFolder: NavigationCustomData? = null,
      routeIndex: Int = -1,
      isRouteShared: Boolean = false,
      isThirdPartyShare: Boolean = false,
      thirdPartyLink: ThirdPartlyLinkData? = null,
    ): NavDirections = ActionGlobalTabsFragment3(loadBundle, markerId, layerId, entrancesList,
        entrance, customMarkerLatitude, customMarkerLongitude, customMarkerName, shareFavorite,
        shareFolder, shareFavorites, shareManyCustomMarkers, routeStops, navigationData,
        shareCustomFolder, navigationDataFolder, routeIndex, isRouteShared, isThirdPartyShare,
        thirdPartyLink)

    /**
     * This takes no arguments, so a new route screen gets no prefilled stop or route from these
     * directions.
     */
    public fun actionGlobalToCreateRouteFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalToCreateRouteFragment)

    /**
     * routeId is a non-null Int with no default, so every edit navigation must name a route.
     */
    public fun actionGlobalToEditRouteFragment(routeId: Int): NavDirections =
        ActionGlobalToEditRouteFragment(routeId)

    public fun actionGlobalToRateRouteSheetModalFragment(showRating: Boolean = false): NavDirections =
        ActionGlobalToRateRouteSheetModalFragment(showRating)

    /**
     * With no arguments, idEdit is null and startRecording is false.
     */
    public fun actionGlobalToRecordNavigationFragment(
      idEdit: String? = null,
      startRecording: Boolean = false,
    ): NavDirections = ActionGlobalToRecordNavigationFragment(idEdit, startRecording)

    /**
     * locationStop is a Maps LatLng. All four values have defaults, and createRouteOnInit defaults
     * to false, so a bare call asks for no route to be created.
     */
    public fun actionGlobalToRoutesFragment(
      nameStop: String? = null,
      locationStop: LatLng? = null,
      recordRouteToEdit: RecordRouteArgs? = null,
      createRouteOnInit: Boolean = false,
    ): NavDirections = ActionGlobalToRoutesFragment(nameStop, locationStop, recordRouteToEdit,
        createRouteOnInit)

    public fun actionGlobalToSettingsHazmatProfileFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionGlobalToSettingsHazmatProfileFragment)

    /**
     * The url is forwarded as given; no parsing or validation happens here.
     */
    public fun actionGlobalWebViewFragment(url: String): NavDirections = ActionGlobalWebViewFragment(url)

    public fun actionJobsToJobsFiltersFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionJobsToJobsFiltersFragment)

    /**
     * The coordinates are Floats, so a caller holding Double LatLng values must narrow them first;
     * only name may be null.
     */
    public fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
      latitude: Float,
      longitude: Float,
      name: String?,
    ): NavDirections = ActionMapFragmentToNewCustomMarkerSheetModalFragment(latitude, longitude,
        name)

    public fun actionMapFragmentToNewEntranceSheetModalFragment(): NavDirections =
        ActionOnlyNavDirections(com.alsatra.wellsitenavigatorusa.R.id.actionMapFragmentToNewEntranceSheetModalFragment)

    /**
     * markerId and markerName are required. markerNickname, previousColor and folders may be null,
     * but none of them has a default, so every call must state all five.
     */
    public fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
      markerId: String,
      markerName: String,
      markerNickname: String?,
      previousColor: FavoriteColors?,
      folders: SelectedFolders?,
    ): NavDirections = ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId,
        markerName, markerNickname, previousColor, folders)
  }
}
