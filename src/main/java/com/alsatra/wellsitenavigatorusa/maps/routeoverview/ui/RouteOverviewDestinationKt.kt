/*
 * Builds the route overview screen: a bottom sheet scaffold whose sheet holds the route content,
 * with a loading dialog and a download banner drawn over the map area. The view model is created
 * through a Hilt factory from the navigation arguments. Screen state comes from its stateFlow, and
 * one-off effects from its effectFlow are sent to handleRouteOverviewAction, which turns them into
 * navigation callbacks, a dialog choice or a share chooser. User actions go back to the view model
 * through onEvent, including the measured sheet height and back presses. The dialog and visibility
 * holders are created here and handed to the sheet content, so both read and write the same state.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import android.content.Context
import android.content.Intent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.util.sentinel.RouteListAction
import app.util.sentinel.Sentinel
import download.ShowRouteDownloadFailedDialog
import download.ShowRouteDownloadFailedDueToStorageDialog
import download.ShowRouteDownloadIncompleteDialog
import download.ShowRouteDownloadSuccess
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet.rememberBottomSheetOffset
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.MapDownloadDialog as RouteDownloadProgressBanner
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteOverviewDialog
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.navigation.RouteOverviewArgs as RouteOverviewArguments

/**
 * Draws the download banner only when both conditions hold: the banner is marked visible and the
 * user has not hidden it. Closing it sends DismissDownloadBannerClick through onTap, and the view
 * model decides what changes next.
 */
@Composable
fun RouteDownloadBanner(
    state: RouteOverviewState,
    paddingDp: Dp,
    onTap: (RouteOverviewEvent) -> Unit,
) {
    if (!state.routeOverviewDownloadState.hiddenByUser &&
        state.routeOverviewDownloadState.routeDownloadBannerVisible
    ) {
        // The remember is keyed on paddingDp, so the derived state is rebuilt on each change and
        // bottomPadding always equals the current paddingDp.
        val bottomPadding by remember(paddingDp) { derivedStateOf { paddingDp } }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomPadding),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Both progress and status come from the same download state, so the banner always
            // shows one consistent snapshot of it.
            RouteDownloadProgressBanner(
                progress = state.routeOverviewDownloadState.progress,
                modifier = Modifier.padding(horizontal = 16.dp),
                onClose = { onTap(DismissDownloadBannerClick) },
                status = state.routeOverviewDownloadState.downloadStatus,
            )
        }
    }
}

/**
 * The default model is built by the assisted Hilt factory from args, so the view model receives
 * the route arguments when it is created.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun RouteOverviewDestination(
    args: RouteOverviewArguments,
    model: RouteOverviewViewModel = hiltViewModel<RouteOverviewViewModel, RouteOverviewViewModel.Factory>(
        creationCallback = { factory -> factory.create(args) }
    ),
    scrollState: ScrollState = rememberScrollState(),
    onBackPress: () -> Unit,
    onNavigateToRouteNavigation: () -> Unit,
) {
    // skipHiddenState means the sheet can only be expanded or partially expanded, never fully
    // hidden.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Expanded,
        skipHiddenState = true,
    )
    // The scaffold wraps this same sheetState, so the offset read below measures the sheet this
    // scaffold shows.
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    val isRouteListExpanded = remember { mutableStateOf(false) }

    // Visible sheet height, reported so the host can keep the map content above the sheet.
    val sheetHeight by scaffoldState.rememberBottomSheetOffset()
    // Keyed on sheetHeight, this effect restarts on every height change. toInt drops the fraction,
    // so a height of 312.7 dp is reported as 312.
    LaunchedEffect(sheetHeight) {
        model.onEvent(UpdateBottomSheetContentHeight(sheetHeight.value.toInt()))
    }

    // System back is not handled here directly. It becomes NavigateBackClick, and the screen only
    // leaves through onBackPress once the view model emits a matching effect.
    BackHandler {
        model.onEvent(NavigateBackClick)
    }

    // These holders are remembered at destination level, so they keep their values while the sheet
    // content recomposes.
    val showProgress = remember { mutableStateOf(false) }
    val showSnackbar = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }
    // A null value means no dialog is chosen. The effect handler and the sheet content write to
    // this same holder.
    val dialogState = remember { mutableStateOf<RouteOverviewDialog?>(null) }

    val context = LocalContext.current
    // The effect collection is keyed on Unit, so it starts once when this destination enters
    // composition and is not restarted on recomposition.
    LaunchedEffect(Unit) {
        // Context and callbacks are captured from the composition in which this effect started,
        // because the Unit key keeps it from restarting.
        model.effectFlow.collect { action ->
            handleRouteOverviewAction(
                effect = action,
                context = context,
                onBackPress = onBackPress,
                onNavigateToRouteNavigation = onNavigateToRouteNavigation,
                dialogState = dialogState,
            )
        }
    }
    // The flow is collected only while the lifecycle is at least STARTED, and the last value is
    // kept otherwise.
    val uiState by model.stateFlow.collectAsStateWithLifecycle()
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetContent = {
            RouteOverviewSheetContent(
                viewModel = model,
                context = context,
                sheetOffset = sheetHeight,
                showProgress = showProgress,
                showSnackbar = showSnackbar,
                showSheet = showSheet,
                dialogState = dialogState,
                state = uiState,
                scrollState = scrollState,
            )
        },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // A loading indicator shows over the map while the route loads.
            if (uiState.isLoading) {
                // The empty onDismissRequest means back presses and outside taps do nothing, so
                // the indicator goes away only when isLoading becomes false.
                Dialog(onDismissRequest = {}) { CircularProgressIndicator() }
            }
            // The sheet height is used as bottom padding, which keeps the banner just above the
            // sheet as it moves.
            RouteDownloadBanner(uiState, sheetHeight) { event -> model.onEvent(event) }
        }
    }
}

/**
 * Turns the view model's one-off effects into navigation, dialog and share actions.
 */
private fun handleRouteOverviewAction(
    effect: RouteListAction,
    context: Context,
    onBackPress: () -> Unit,
    onNavigateToRouteNavigation: () -> Unit,
    dialogState: MutableState<RouteOverviewDialog?>,
) {
    when (effect) {
        Sentinel.second, NavigationCompleteEvent -> onBackPress()
        NavigationStartEvent -> onNavigateToRouteNavigation()
        // Each assignment replaces any dialog already held in dialogState, so only the latest
        // effect's dialog remains.
        ShowErrorEvent -> dialogState.value = RouteOverviewDialog.UNABLE_TO_LOAD_ROUTE
        StartSecondaryNavigationEvent -> dialogState.value = RouteOverviewDialog.START_SECONDARY_NAVIGATION
        // A finished route download (the view model's download status results) shows its dialog.
        is ShowRouteDownloadSuccess -> dialogState.value = RouteOverviewDialog.MAP_DOWNLOAD_COMPLETED
        is ShowRouteDownloadFailedDialog, is ShowRouteDownloadFailedDueToStorageDialog,
        is ShowRouteDownloadIncompleteDialog -> dialogState.value = RouteOverviewDialog.MAP_DOWNLOAD_FAILED
        is ShowShareRouteActionDialog -> {
            val title = context.getString(R.string.title_share_route)
            val message = context.getString(R.string.descr_share_route)
            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that
                // is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(Intent.EXTRA_SUBJECT, title)
                // The shared text is the title, a period, the message, then a blank line and the
                // route URL.
                putExtra(Intent.EXTRA_TEXT, "$title. $message \n\n${effect.shareRouteUrl}")
                type = "text/plain"
            }
            // A null chooser title makes the system use its default chooser heading.
            context.startActivity(Intent.createChooser(intent, null))
        }
    }
}
