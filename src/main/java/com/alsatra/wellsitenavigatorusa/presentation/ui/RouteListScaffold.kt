package com.alsatra.wellsitenavigatorusa.presentation.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.banner.LocalTopBannerDefault
import com.alsatra.wellsitenavigatorusa.core.ui.banner.TopBannerHost
import com.alsatra.wellsitenavigatorusa.core.ui.banner.rememberTopBannerController
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus
import com.alsatra.wellsitenavigatorusa.presentation.ClearSelectedFolderAction
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilterChanged
import com.alsatra.wellsitenavigatorusa.presentation.DeleteRecordedRouteAction
import com.alsatra.wellsitenavigatorusa.presentation.DismissDeleteRouteDialog
import com.alsatra.wellsitenavigatorusa.presentation.DownloadRouteOptionClickedAction
import com.alsatra.wellsitenavigatorusa.presentation.EditRouteAction
import com.alsatra.wellsitenavigatorusa.presentation.FolderBottomSheetBackdropClickedAction
import com.alsatra.wellsitenavigatorusa.presentation.FolderSearchQueryChangedAction
import com.alsatra.wellsitenavigatorusa.presentation.FolderSelectedFromBottomSheetAction
import com.alsatra.wellsitenavigatorusa.presentation.HazmatRouteChanged
import com.alsatra.wellsitenavigatorusa.presentation.NavigateToRouteOverviewAction
import com.alsatra.wellsitenavigatorusa.presentation.NavigationStateAction
import com.alsatra.wellsitenavigatorusa.presentation.NewRouteDescriptionChangedAction
import com.alsatra.wellsitenavigatorusa.presentation.NewRouteTitleChangedAction
import com.alsatra.wellsitenavigatorusa.presentation.RecordNewRouteBottomSheetDismissed
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import com.alsatra.wellsitenavigatorusa.presentation.SearchQueryChanged
import com.alsatra.wellsitenavigatorusa.presentation.ShowDeleteRouteDialog
import com.alsatra.wellsitenavigatorusa.presentation.ShowRecordNewRouteBottomSheet
import com.alsatra.wellsitenavigatorusa.presentation.ShowShareDialog
import com.alsatra.wellsitenavigatorusa.presentation.ViewOptionsClicked
import com.alsatra.wellsitenavigatorusa.presentation.ui.folder.FolderPickerModal
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.EditRouteDialog
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.IconButtonItem
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.LastSyncInfo
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteBottomSheet
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteListHeader
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteSummaryList
import com.alsatra.wellsitenavigatorusa.core.ui.destination.DownloadDialog
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.messageDialog
import download.DownloadStatusResult
import download.ShowRouteDownloadFailedDialog
import download.ShowRouteDownloadFailedDueToStorageDialog
import download.ShowRouteDownloadIncompleteDialog
import download.ShowRoutePartiallyDownloadedDialog
import kotlinx.coroutines.flow.map

/**
 * The route list screen's scaffold: the record-new-route button, the category tabs, the search bar,
 * the company filter chips and the paged route list, with the folder sheet of the company folder
 * filter, the route options sheet, the delete dialog, the new-route sheet, the download sheet and
 * the download result dialogs that the view model's effects open. With [noInsets] (the list shown
 * in the app's own tabs) the content draws edge to edge; from settings it keeps the system bars'
 * insets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RouteListContent(
    noInsets: Boolean,
    viewModel: RouteListViewModel,
    menuClick: MutableState<Boolean>,
    screenState: MutableState<ScreenState?>,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    singleSelectedRoute: MutableState<RouteSummary?>,
    isRouteDeleted: MutableState<Boolean>,
    isSearchBarVisible: MutableState<Boolean>,
    companyButtonId: MutableState<Int?>,
    targetItemIndex: MutableState<Int?>,
    selectedFolder: MutableState<RouteFolder?>,
    navController: NavController,
    filterChipsListState: LazyListState,
    lazyListState: LazyListState,
) {
    val state by viewModel.stateFlow.collectAsState()
    // Descendants reading LocalScreenState see the view model's latest state.
    SideEffect { screenState.value = state }
    val bannerController = rememberTopBannerController()
    val coroutineScope = rememberCoroutineScope()
    // What the view model's effects open: the options sheet of a route, the map loading flag, the
    // new-route sheet, the download sheet's route and the download result dialog.
    val optionsRoute = remember { mutableStateOf<Pair<RouteSummary, RouteDownload?>?>(null) }
    val mapLoading = remember { mutableStateOf(false) }
    val recordNewRouteVisible = remember { mutableStateOf(false) }
    val downloadRoute = remember { mutableStateOf<RouteSummary?>(null) }
    val downloadResult = remember { mutableStateOf<DownloadStatusResult?>(null) }

    RouteListEffectObserver(
        viewModel,
        coroutineScope,
        context,
        bannerController,
        launcher,
        viewModel,
        optionsRoute,
        mapLoading,
        recordNewRouteVisible,
        singleSelectedRoute,
        downloadRoute,
        downloadResult,
        navController,
    )

    CompositionLocalProvider(LocalTopBannerDefault provides bannerController) {
        Scaffold(
            floatingActionButton = {
                if (state.recordRouteButtonVisibility) {
                    IconButtonItem { viewModel.onAction(ShowRecordNewRouteBottomSheet) }
                }
            },
            contentWindowInsets = if (noInsets) WindowInsets(0) else ScaffoldDefaults.contentWindowInsets,
        ) { padding ->
            Column(modifier = Modifier.padding(padding).fillMaxSize()) {
                TopBannerHost()
                CategoryTabs(
                    onTabSelected = remember(viewModel) { RouteCategoryTabSelectedHandler(viewModel) },
                    tabs = state.tabs,
                    selectedTab = state.routeListContext.selectedTab,
                )
                LastSyncInfo(state.lastSyncText, showLabel = true, modifier = Modifier.padding(top = 8.dp))
                val hint = when (state.routeListContext.selectedTab) {
                    RouteCategoryTab.Company -> R.string.route_search_hint_company
                    RouteCategoryTab.Recorded -> R.string.route_search_hint_recorded
                }
                SearchBar(
                    query = state.searchQuery,
                    placeholder = stringResource(hint),
                    onQueryChanged = { viewModel.onAction(SearchQueryChanged(it)) },
                    onClearSearch = { viewModel.onAction(SearchQueryChanged("")) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                )
                if (state.routeListContext.selectedTab == RouteCategoryTab.Company) {
                    RouteListFilterChips(
                        filterChipsList = state.companyTabFilters,
                        currentFilter = state.routeListContext.companyRouteListFilter,
                        onClearSelectedFolder = { viewModel.onAction(ClearSelectedFolderAction) },
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onFilterChanged = { viewModel.onAction(CompanyRouteListFilterChanged(it)) },
                    )
                }
                val routes = viewModel.routeListFlow.collectAsLazyPagingItems()
                // The header's empty text stands in for a list that loaded no route.
                if (routes.itemCount == 0 && routes.loadState.refresh is LoadState.NotLoading) {
                    RouteListHeader(state.routeListContext, state.searchQuery.isNotEmpty())
                } else {
                    RouteSummaryList(
                        lazyPagingItems = routes,
                        downloadProgressFlowProvider = { remoteId ->
                            viewModel.routeTileDownloadsState.map { downloads -> downloads[remoteId?.toString()] }
                        },
                        onViewOptionsClicked = { route, download -> viewModel.onAction(ViewOptionsClicked(route, download)) },
                        listState = lazyListState,
                        onItemClick = { loadState ->
                            if (loadState is LoadState.Error) RouteListErrorHandler(viewModel)(loadState.error)
                        },
                    )
                }
            }
        }

        // The folder filter's sheet: open until the view model marks it closed; picking a folder
        // filters the company routes by it.
        if (state.routeListContext.selectedTab == RouteCategoryTab.Company && !state.folderBottomSheetClosed) {
            FolderPickerModal(
                folders = viewModel.routeFolderListFlow,
                searchQuery = state.folderSearchQuery,
                onDismissRequest = { viewModel.onAction(FolderBottomSheetBackdropClickedAction) },
                onSearchQueryChanged = { viewModel.onAction(FolderSearchQueryChangedAction(it)) },
                onClearSearch = { viewModel.onAction(FolderSearchQueryChangedAction("")) },
                selectedFolderId = state.selectedFolder?.id,
                onConfirmMove = { viewModel.onAction(FolderBottomSheetBackdropClickedAction) },
                onFolderSelected = { folder -> viewModel.onAction(FolderSelectedFromBottomSheetAction(folder)) },
                onNavigateToFolder = { viewModel.onAction(FolderBottomSheetBackdropClickedAction) },
                folderListState = rememberLazyListState(),
            )
        }

        optionsRoute.value?.let { (route, download) ->
            val isRecorded = state.routeListContext.selectedTab == RouteCategoryTab.Recorded
            val status = download?.status?.let { RouteTilesCombinedDownloadStatus.valueOf(it.name) }
                ?: RouteTilesCombinedDownloadStatus.NOT_DOWNLOADED
            RouteBottomSheet(
                onCloseBottomSheetClick = { viewModel.hideOptionsBottomSheet() },
                onViewRouteClick = { viewModel.onAction(NavigateToRouteOverviewAction(route)) },
                onShareClick = { viewModel.onAction(ShowShareDialog(route)) },
                showEdit = isRecorded,
                onEditClick = { viewModel.onAction(EditRouteAction(route)) },
                showDelete = isRecorded,
                onDeleteClick = { viewModel.onAction(ShowDeleteRouteDialog(route)) },
                // Downloads are offered outside the Recorded tab only.
                showDownloadStatus = !isRecorded,
                status = status,
                onDownloadCLick = { viewModel.onAction(DownloadRouteOptionClickedAction(route)) },
            )
        }

        singleSelectedRoute.value?.let { route ->
            AlertDialog(
                onDismissRequest = { viewModel.onAction(DismissDeleteRouteDialog) },
                title = { Text(stringResource(R.string.delete_route_dialog_title)) },
                text = { Text(stringResource(R.string.delete_route_dialog_message)) },
                confirmButton = {
                    TextButton(onClick = {
                        isRouteDeleted.value = true
                        viewModel.onAction(DeleteRecordedRouteAction(route))
                    }) { Text(stringResource(R.string.delete)) }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.onAction(DismissDeleteRouteDialog) }) {
                        Text(stringResource(R.string.delete_route_dialog_cancel))
                    }
                },
            )
        }

        // The download sheet of a route's download option: its button downloads the route for
        // offline use and closes the sheet.
        downloadRoute.value?.let { route ->
            DownloadDialog(
                onDismissRequest = { downloadRoute.value = null },
                onDownloadClick = { RouteSummaryClickHandler(viewModel, route, downloadRoute, downloadResult).invoke() },
            )
        }

        // How a download ended: a partial download offers to download the rest; the others tell.
        downloadResult.value?.let { result ->
            val close = { downloadResult.value = null }
            when (result) {
                is ShowRoutePartiallyDownloadedDialog -> messageDialog(
                    onDismissClick = close,
                    onConfirmClick = { RouteListActionHandler(viewModel, 5)(result.routeId); close() },
                    message = stringResource(R.string.route_download_partial, result.routeName),
                    negativeAction = stringResource(R.string.cancel),
                )
                is ShowRouteDownloadFailedDueToStorageDialog -> messageDialog(close, close, stringResource(R.string.error_no_space))
                is ShowRouteDownloadIncompleteDialog -> messageDialog(close, close, stringResource(R.string.route_download_incomplete, result.routeName))
                else -> messageDialog(close, close, stringResource(R.string.route_download_failed, (result as? ShowRouteDownloadFailedDialog)?.routeName.orEmpty()))
            }
        }

        if (recordNewRouteVisible.value) {
            val newRoute = state.newRecordRouteData
            EditRouteDialog(
                title = newRoute.newRouteTitle,
                description = newRoute.newRouteDescription,
                isTitleRequired = true,
                // The form's next button follows the view model's check of the new route's title.
                isDescriptionEnabled = newRoute.isNextButtonEnabled,
                titleMaxLength = newRoute.titleMaxLength,
                // The new route's state sets no limit for its description.
                descriptionMaxLength = Int.MAX_VALUE,
                onDismissRequest = { viewModel.onAction(RecordNewRouteBottomSheetDismissed) },
                onTitleChanged = { viewModel.onAction(NewRouteTitleChangedAction(it)) },
                onDescriptionChanged = { viewModel.onAction(NewRouteDescriptionChangedAction(it)) },
                onHazmatChanged = { viewModel.onAction(HazmatRouteChanged(it)) },
                onNextButtonClick = { viewModel.onAction(NavigationStateAction) },
            )
        }
    }
}
