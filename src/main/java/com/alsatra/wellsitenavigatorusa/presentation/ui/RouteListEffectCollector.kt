/*
 * Reacts to one-off effects from the route list view model by turning each into a side effect.
 * That can be a banner, a share chooser, a launch of the maps host, a back navigation, or a write
 * into one of the MutableState holders the screen reads. emit receives each value, casts it to
 * RouteListAction, reads the current state snapshot, and runs the first when branch that matches.
 * Several state-setting effects come in set and reset pairs, such as refresh and map loading. The
 * download-success banner is the only branch that starts a coroutine.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.banner.TopBannerController
import com.alsatra.wellsitenavigatorusa.core.ui.banner.WSNTopBanner
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import com.alsatra.wellsitenavigatorusa.presentation.ClearRouteFilterEffect
import com.alsatra.wellsitenavigatorusa.presentation.ClearSelectionEffect
import com.alsatra.wellsitenavigatorusa.presentation.GenericErrorEffect
import com.alsatra.wellsitenavigatorusa.presentation.HideMapLoadingEffect
import com.alsatra.wellsitenavigatorusa.presentation.HideRefreshEffect
import com.alsatra.wellsitenavigatorusa.presentation.NavigateToEditRoute
import com.alsatra.wellsitenavigatorusa.presentation.NavigateToRouteOverview
import com.alsatra.wellsitenavigatorusa.presentation.NetworkErrorEffect
import com.alsatra.wellsitenavigatorusa.presentation.NoRoutesEffect
import com.alsatra.wellsitenavigatorusa.presentation.RouteListNavigationEvent
import com.alsatra.wellsitenavigatorusa.presentation.RouteListState
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import com.alsatra.wellsitenavigatorusa.presentation.SaveNewRouteEffect
import com.alsatra.wellsitenavigatorusa.presentation.ShowDeleteRouteDialog2
import com.alsatra.wellsitenavigatorusa.presentation.ShowDownloadRouteBottomSheet
import com.alsatra.wellsitenavigatorusa.presentation.ShowMapLoadingEffect
import com.alsatra.wellsitenavigatorusa.presentation.ShowOptionsBottomSheet
import com.alsatra.wellsitenavigatorusa.presentation.ShowRefreshEffect
import com.alsatra.wellsitenavigatorusa.presentation.ShowShareDialog2

import app.recording.prefill.EditRecording
import app.recording.prefill.Overview
import app.recording.prefill.Recording
import app.recording.prefill.SessionPrefillDetails
import download.DownloadStatusResult
import download.ShowRouteDownloadFailedDialog
import download.ShowRouteDownloadFailedDueToStorageDialog
import download.ShowRouteDownloadIncompleteDialog
import download.ShowRouteDownloadSuccess
import download.ShowRoutePartiallyDownloadedDialog
import app.util.sentinel.RouteListAction
import app.util.sentinel.Sentinel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import androidx.navigation.NavController as NavigationController

/**
 * baseViewModel supplies the state snapshot, while routeListViewModel receives follow-up actions.
 * Each MutableState field is written here and read elsewhere, so a write is seen by any composable
 * reading that state.
 */
class RouteListEffectCollector(
    val baseViewModel: BaseViewModel<*>,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val topBannerController: TopBannerController,
    val shareLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    val routeListViewModel: RouteListViewModel,
    val selectedRouteState: MutableState<Pair<RouteSummary, RouteDownload?>?>,
    val mapLoadingState: MutableState<Boolean>,
    val refreshingState: MutableState<Boolean>,
    val routeFilterState: MutableState<RouteSummary?>,
    val selectedSummaryState: MutableState<RouteSummary?>,
    val dialogState: MutableState<DownloadStatusResult?>,
    val flowController: NavigationController,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        val action = value as RouteListAction
        // The state is read once per emit and cast to RouteListState, so it must be that type even
        // for actions that never use it; only the SaveNewRouteEffect branch reads from it.
        val state = baseViewModel.stateFlow.value as RouteListState

        // Branches are checked top to bottom and the first match wins. Singleton effects are
        // matched by equality and data-carrying ones by type check, and an action matching no
        // branch is ignored because there is no else.
        when {
            action is ShowShareDialog2 -> {
                val shareText = context.getString(R.string.ws_navigator_all_caps)
                val subject = context.getString(R.string.ws_navigator_all_caps)
                val sendIntent = Intent()
                sendIntent.action = "android.intent.action.SEND"
                // Both lookups use the same resource, so the shared text is that string, a period,
                // a space, the same string again, a space, a blank line, and then the route URL.
                sendIntent.putExtra("android.intent.extra.TEXT", "$shareText. $subject \n\n${action.routeURL}")
                sendIntent.type = "text/plain"

                // The chooser gets an empty title and is started through the activity result
                // launcher passed into the constructor.
                val shareIntent = Intent.createChooser(sendIntent, "")
                shareLauncher.launch(shareIntent)
            }
            action == NoRoutesEffect -> {
                val message = context.getString(R.string.no_routes_found_best_on_query)
                topBannerController.showBanner(WSNTopBanner(message))
            }
            action == NetworkErrorEffect -> {
                val message = context.getString(R.string.download_failed_due_to_internet)
                topBannerController.showBanner(WSNTopBanner(message))
            }
            action == GenericErrorEffect -> {
                val message = context.getString(R.string.generic_error_message)
                topBannerController.showBanner(WSNTopBanner(message))
            }
            action is NavigateToRouteOverview -> {
                // The overview is opened with an empty list and always with the DISPATCHED
                // category, whatever the route's type.
                MapsHostLauncher.launch(
                    context,
                    Overview(
                        action.id,
                        emptyList(),
                        action.routeType,
                        NavigationRouteCategory.DISPATCHED,
                    )
                )
            }
            action is NavigateToEditRoute -> {
                // The recorded route ID is passed first and the summary's own ID second.
                MapsHostLauncher.launch(
                    context,
                    EditRecording(
                        action.routeSummary.recordedRouteId,
                        action.routeSummary.id,
                    )
                )
            }
            action is SaveNewRouteEffect -> {
                // Title, description and hazmat flag come from the state snapshot read at the top
                // of emit, not from the effect itself.
                MapsHostLauncher.launch(
                    context,
                    Recording(
                        SessionPrefillDetails(
                            state.newRecordRouteData.newRouteTitle,
                            state.newRecordRouteData.newRouteDescription,
                            emptyList(),
                            state.newRecordRouteData.isHazmatRoute,
                        )
                    )
                )
                // Only after the recording screen has been launched is the view model sent
                // RouteListNavigationEvent.
                routeListViewModel.onAction(RouteListNavigationEvent)
            }
            action == Sentinel.INSTANCE -> {
                // Sentinel.INSTANCE is the one case that pops the back stack, through navigateUp
                // on the navigation controller.
                flowController.navigateUp()
            }
            action is ShowOptionsBottomSheet -> {
                // A non-null summary is paired with its download, which may itself be null; a null
                // summary sets the selection to null even when routeDownload is set.
                val selectedPair = action.routeSummary?.let { summary ->
                    summary to action.routeDownload
                }
                selectedRouteState.value = selectedPair
            }
            action == ClearSelectionEffect -> {
                selectedRouteState.value = null
            }
            action == ShowRefreshEffect -> {
                refreshingState.value = true
            }
            action == HideRefreshEffect -> {
                refreshingState.value = false
            }
            action is ShowDeleteRouteDialog2 -> {
                // Stores the route carried by the delete-dialog effect; ClearRouteFilterEffect
                // below resets the same holder to null.
                routeFilterState.value = action.route
            }
            action == ClearRouteFilterEffect -> {
                routeFilterState.value = null
            }
            action == ShowMapLoadingEffect -> {
                mapLoadingState.value = true
            }
            action == HideMapLoadingEffect -> {
                mapLoadingState.value = false
            }
            action is ShowDownloadRouteBottomSheet -> {
                selectedSummaryState.value = action.route
            }
            action is ShowRouteDownloadIncompleteDialog -> {
                // All four download-status dialog effects share this one holder, so each new
                // result replaces whatever the holder held before.
                dialogState.value = action
            }
            action is ShowRouteDownloadFailedDueToStorageDialog -> {
                dialogState.value = action
            }
            action is ShowRouteDownloadFailedDialog -> {
                dialogState.value = action
            }
            action is ShowRoutePartiallyDownloadedDialog -> {
                dialogState.value = action
            }
            action is ShowRouteDownloadSuccess -> {
                // The success banner runs in a new coroutine on the given scope so emit returns
                // without waiting.
                coroutineScope.launch {
                    handleShowRouteDownloadSuccessBanner(
                        topBannerController,
                        context,
                        action,
                    )
                }
            }
        }
    }
}
