/*
 * Builds the navigation directions for the actions offered here, each through one factory function
 * in the companion object. Actions without arguments wrap a generated action id from R.id in
 * ActionOnlyNavDirections. Actions with arguments hand their parameters to a dedicated action
 * class that carries them. Every function returns NavDirections, the type that the Navigation
 * library's NavController.navigate accepts, so callers navigate the same way whichever action they
 * pick. No state is kept: each call creates a new object, and the functions can be called in any
 * order.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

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

/**
 * The private constructor stops instances being made, so the functions are reached only as
 * static-style calls through the companion object.
 */
class ChooseYourPlanFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections holds just the action id and supplies an empty arguments bundle,
         * so the destination receives no extras from this action.
         */
        public fun actionAvailableJobsToSearchJobFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_availableJobs_to_searchJobFragment)

        public fun actionGlobalChooseYourPlanFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_chooseYourPlanFragment)

        public fun actionGlobalChooseYourPlanSheetModalFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_chooseYourPlanSheetModalFragment)

        /**
         * Both strings go to DeepLinkErrorAction unchanged and in this order, title first; since
         * both are String, swapping them at a call site would still compile.
         */
        public fun actionGlobalDeepLinkErrorDialogFragment(title: String, message: String):
                NavDirections = DeepLinkErrorAction(title, message)

        public fun actionGlobalFullscreenAvailableJobsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_fullscreenAvailableJobsFragment)

        public fun actionGlobalFullscreenImageFragment(mediaUrl: String): NavDirections =
            FullscreenImageAction(mediaUrl)

        public fun actionGlobalLayerDescriptionFragment(layerName: String, layerDescription: String):
                NavDirections = LayerDescriptionAction(layerName, layerDescription)

        /**
         * The email defaults to null, so a bare call still builds a LoginAction, just with no
         * address to hand over.
         */
        public fun actionGlobalLoginFragment(email: String? = null): NavDirections =
            LoginAction(email)

        public fun actionGlobalMapFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_mapFragment)

        public fun actionGlobalResetNewPasswordModalFragment(sessionToken: String): NavDirections =
            ResetPasswordAction(sessionToken)

        public fun actionGlobalResumeNavigationDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_resumeNavigationDialogFragment)

        public fun actionGlobalResumeRecordingDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_resumeRecordingDialogFragment)

        /**
         * fromCamera defaults to false, so only callers that pass true set the flag on
         * ActionGlobalRouteListFragment.
         */
        public fun actionGlobalRouteListFragment(fromCamera: Boolean = false): NavDirections =
            ActionGlobalRouteListFragment(fromCamera)

        /**
         * All three values are required and forwarded in this order to SettingsChangeAction;
         * inputType is a plain Int passed through unchanged, with no check of its value here.
         */
        public fun actionGlobalSettingsChangeMyAccountFragment(
            settingsChangeType: SettingsChangeType,
            currentValue: String,
            inputType: Int,
        ): NavDirections = SettingsChangeAction(settingsChangeType, currentValue, inputType)

        public fun actionGlobalSettingsChangeNavToolFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_settingsChangeNavToolFragment)

        public fun actionGlobalSettingsChangePasswordFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_settingsChangePasswordFragment)

        /**
         * previousRoles may be null, and that null is forwarded as is rather than replaced with a
         * default.
         */
        public fun actionGlobalSettingsChangeRolesFragment(previousRoles: Role?): NavDirections =
            SettingsChangeRolesAction(previousRoles)

        public fun actionGlobalSettingsChangeStatesFragment(previousStates: Array<String>):
                NavDirections = SettingsChangeStatesAction(previousStates)

        public fun actionGlobalSettingsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_settingsFragment)

        /**
         * fromMap defaults to false, the same optional flag pattern as fromCamera above.
         */
        public fun actionGlobalSettingsManageLayersFragment(fromMap: Boolean = false): NavDirections =
            ManageLayersAction(fromMap)

        public fun actionGlobalSettingsManageSubscriptionsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_settingsManageSubscriptionsFragment)

        /**
         * Neither argument has a default, so every caller must state whether the account is new.
         */
        public fun actionGlobalSignupPasswordFragment(email: String, isNewAccount: Boolean):
                NavDirections = SignupPasswordAction(email, isNewAccount)

        public fun actionGlobalSsoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_ssoFragment)

        public fun actionGlobalStartTrialSignup(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_startTrialSignup)

        /**
         * Every parameter has a default, so callers usually name only those they set, for example
         * actionGlobalTabsFragment3(goToTab = "x", selectedTab = 2). selectedTab defaults to -1
         * rather than null, so -1 is what the destination receives when no tab is given. The
         * values reach ActionGlobalTabsFragment3 by position, so this list and that constructor
         * must keep the same order; neighbours share types, such as the seven String? values or
         * customNavDeepLinkData and customNavToBeShared, and a misordering there would compile yet
         * swap their values.
         */
        public fun actionGlobalTabsFragment3(
            isDeepLinkAction: Boolean = false,
            favoriteDeepLinkName: String? = null,
            favoriteDeepLinkDesc: String? = null,
            folderDeepLinkName: String? = null,
            markerDeepLinkName: String? = null,
            routeDeepLinkName: String? = null,
            customFolderDeepLinkName: String? = null,
            goToTab: String? = null,
            favoriteToShare: ShareFavorite? = null,
            folderToShare: ShareFolder? = null,
            favoritesToShare: ShareFavorites? = null,
            customMarkersToShare: ShareCustomMarkers? = null,
            routeToShare: RouteLink? = null,
            customNavDeepLinkData: NavigationCustomData? = null,
            customFolderToShare: ShareCustomFolder? = null,
            customNavToBeShared: NavigationCustomData? = null,
            selectedTab: Int = -1,
            isDeepLShare: Boolean = false,
            isAccessRevoked: Boolean = false,
            thirdPartyLinkData: ThirdPartlyLinkData? = null,
        ): NavDirections = ActionGlobalTabsFragment3(isDeepLinkAction, favoriteDeepLinkName,
                favoriteDeepLinkDesc, folderDeepLinkName, markerDeepLinkName, routeDeepLinkName,
                customFolderDeepLinkName, goToTab, favoriteToShare, folderToShare,
                favoritesToShare, customMarkersToShare, routeToShare, customNavDeepLinkData,
                customFolderToShare, customNavToBeShared, selectedTab, isDeepLShare, isAccessRevoked,
                thirdPartyLinkData )

        public fun actionGlobalToCreateRouteFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_to_CreateRouteFragment)

        /**
         * routeId is an Int here, whereas the record-navigation and routes actions below take a
         * nullable String routeId, so a caller holding one form must convert it.
         */
        public fun actionGlobalToEditRouteFragment(routeId: Int): NavDirections =
            ActionGlobalToEditRouteFragment(routeId)

        /**
         * fromRecordNavigation defaults to false and is forwarded as given.
         */
        public fun actionGlobalToRateRouteSheetModalFragment(fromRecordNavigation: Boolean = false):
                NavDirections = ActionGlobalToRateRouteSheetModalFragment(fromRecordNavigation)

        /**
         * Both arguments are optional: a bare call forwards a null routeId and recording set to
         * false.
         */
        public fun actionGlobalToRecordNavigationFragment(
            routeId: String? = null,
            recording: Boolean = false,
        ): NavDirections = ActionGlobalToRecordNavigationFragment(routeId, recording)

        /**
         * All four arguments are optional and passed by position; routeLatLng is a Google Maps
         * LatLng holding Double degrees, unlike the Float coordinates taken by the custom marker
         * action below.
         */
        public fun actionGlobalToRoutesFragment(
            routeId: String? = null,
            routeLatLng: LatLng? = null,
            recordRouteArgs: RecordRouteArgs? = null,
            navigationFromPopUp: Boolean = false,
        ): NavDirections = ActionGlobalToRoutesFragment(routeId, routeLatLng, recordRouteArgs,
                navigationFromPopUp)

        public fun actionGlobalToSettingsHazmatProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_global_to_settingsHazmatProfileFragment)

        /**
         * The url goes unchanged to ActionGlobalWebViewFragment; nothing here checks its form.
         */
        public fun actionGlobalWebViewFragment(url: String): NavDirections =
            ActionGlobalWebViewFragment(url)

        public fun actionJobsToJobsFiltersFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_jobs_to_jobsFiltersFragment)

        /**
         * Latitude and longitude are Float, so a Double taken from a LatLng must be narrowed by
         * the caller, which drops precision: 29.7604267 becomes roughly 29.76043. customMarkerName
         * is nullable but has no default, so it must always be passed, null included.
         */
        public fun actionMapFragmentToNewCustomMarkerSheetModalFragment(
            customMarkerLatitude: Float,
            customMarkerLongitude: Float,
            customMarkerName: String?,
        ): NavDirections = ActionMapFragmentToNewCustomMarkerSheetModalFragment(customMarkerLatitude,
                customMarkerLongitude, customMarkerName)

        public fun actionMapFragmentToNewEntranceSheetModalFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mapFragment_to_newEntranceSheetModalFragment)

        /**
         * markerId and markerName are required and non-null, while description, colors and folders
         * are nullable without defaults, so every call lists all five, passing null where a value
         * is absent.
         */
        public fun actionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(
            markerId: String,
            markerName: String,
            description: String?,
            colors: FavoriteColors?,
            folders: SelectedFolders?,
        ): NavDirections = ActionMapFragmentToNewOrEditFavoriteSheetModalMapFragment(markerId,
                markerName, description, colors, folders)
    }
}
