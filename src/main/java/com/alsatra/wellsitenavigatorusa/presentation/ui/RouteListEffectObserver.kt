/*
 * Ties the route list screen to the view model's one-off effects. While the screen is composed, it
 * collects effectFlow and gives each effect to a RouteListEffectCollector. The collector gets the
 * screen's context, navigation, banner controller and launcher. It also gets the MutableState
 * holders behind the options, folder and record sheets, the delete dialog and the download status,
 * so it works on the same state objects the caller holds.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.alsatra.wellsitenavigatorusa.core.ui.banner.TopBannerController
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import download.DownloadStatusResult
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavController as NavigationController

@Composable
internal fun RouteListEffectObserver(
    viewModel: RouteListViewModel,
    coroutineScope: CoroutineScope,
    context: Context,
    bannerController: TopBannerController,
    routeTransferEventLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    routeListViewModel: RouteListViewModel,
    showOptionsBottomSheetRoute: MutableState<Pair<RouteSummary, RouteDownload?>?>,
    showFolderBottomSheet: MutableState<Boolean>,
    showRecordNewRouteBottomSheet: MutableState<Boolean>,
    deleteRouteDialogRoute: MutableState<RouteSummary?>,
    routeDownloadBottomSheetRoute: MutableState<RouteSummary?>,
    routeDownloadStatusEffect: MutableState<DownloadStatusResult?>,
    navController: NavigationController
) {
    // Keyed only on viewModel, so the collector built at launch keeps the other arguments it
    // captured; new context or navController values do not restart collection.
    LaunchedEffect(viewModel) {
        // collect suspends here until the flow completes or the effect is cancelled on leaving
        // composition.
        viewModel.effectFlow.collect(
            RouteListEffectCollector(
                viewModel,
                coroutineScope,
                context,
                bannerController,
                routeTransferEventLauncher,
                routeListViewModel,
                showOptionsBottomSheetRoute,
                showFolderBottomSheet,
                showRecordNewRouteBottomSheet,
                deleteRouteDialogRoute,
                routeDownloadBottomSheetRoute,
                routeDownloadStatusEffect,
                navController
            )
        )
    }
}
