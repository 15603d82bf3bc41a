package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet.BottomSheetDestination
import com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet.rememberBottomSheetHeight
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteDownloadProgressBanner
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.navigation.RouteOverviewArgs as RouteOverviewArguments

@Composable
fun RouteDownloadBanner(
    state: RouteOverviewState,
    paddingDp: Dp,
    onTap: (RouteOverviewAction) -> Unit,
) {
    // The banner shows only while the download state marks it visible and the user has not hidden
    // it; hiddenByUser overrides visibility.
    if (!state.routeOverviewDownloadState.hiddenByUser &&
        state.routeOverviewDownloadState.routeDownloadBannerVisible
    ) {
        // remember is keyed on paddingDp, so a new padding value rebuilds the derived state
        // instead of holding the first value.
        val bottomPadding by remember(paddingDp) { derivedStateOf { paddingDp } }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = bottomPadding),
            contentAlignment = Alignment.BottomCenter,
        ) {
            RouteDownloadProgressBanner(
                progress = state.routeOverviewDownloadState.progress,
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = { onTap(RouteOverviewAction.DownloadBannerClicked) },
                downloadStatus = state.routeOverviewDownloadState.downloadStatus,
            )
        }
    }
}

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
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner, model) {
        // onResumed runs on every return to RESUMED, not just once, because repeatOnLifecycle
        // restarts the block each time the owner resumes again, for example after coming back from
        // another screen.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            model.onResumed()
        }
    }

    // confirmValueChange lets the view model accept or veto every drag or programmatic sheet move;
    // a false return keeps the sheet where it is. skipHiddenState means the sheet can only be
    // expanded or partially expanded, never fully hidden.
    val sheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Expanded,
        confirmValueChange = { sheetValue -> model.onSheetValueChange(sheetValue) },
        skipHiddenState = true,
    )
    val scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = sheetState)

    val isRouteListExpanded = remember { mutableStateOf(false) }

    // Visible sheet height, reported so the host can keep the map content above the sheet.
    val sheetHeight by rememberBottomSheetHeight(scaffoldState)
    // Keyed on the height, so the view model is told once per distinct value rather than on every
    // recomposition.
    LaunchedEffect(sheetHeight) {
        model.onSheetHeightChanged(sheetHeight)
    }

    // Back presses go to the view model while this destination is composed, instead of popping the
    // navigation stack directly.
    BackHandler {
        model.onBackPressed()
    }

    // These flags live in the composition and are shared by the action handler and the content, so
    // a dialog opened by an action is drawn by the content. They are lost if this destination
    // leaves the composition.
    val showDeleteRouteDialog = remember { mutableStateOf(false) }
    val showDownloadDialog = remember { mutableStateOf(false) }
    val destinationInFlight = remember { mutableStateOf<RouteOverviewMapSelectedEvent?>(null) }
    val showSiteDetails = remember { mutableStateOf(false) }
    val selectedFeatureId = remember { mutableStateOf<String?>(null) }

    val context = LocalContext.current
    BottomSheetDestination(
        scaffoldState = scaffoldState,
        sheetContent = {
            RouteOverviewSheetContent(
                model = model,
                isRouteListExpanded = isRouteListExpanded,
                scrollState = scrollState,
                context = context,
            )
        },
        onAction = { action ->
            handleRouteOverviewAction(
                action = action,
                model = model,
                context = context,
                sheetHeight = sheetHeight,
                showDeleteRouteDialog = showDeleteRouteDialog,
                showDownloadDialog = showDownloadDialog,
                showSiteDetails = showSiteDetails,
                destinationInFlight = destinationInFlight,
                selectedFeatureId = selectedFeatureId,
            )
        },
    ) {
        // Collection pauses below STARTED, so the content keeps the last state while in the
        // background.
        val uiState by model.uiState.collectAsStateWithLifecycle()
        RouteOverviewDestinationContent(
            uiState = uiState,
            model = model,
            sheetState = sheetState,
            context = context,
            onBackPress = onBackPress,
            onNavigateToRouteNavigation = onNavigateToRouteNavigation,
            showDeleteRouteDialog = showDeleteRouteDialog,
            showDownloadDialog = showDownloadDialog,
            showSiteDetails = showSiteDetails,
            destinationInFlight = destinationInFlight,
            selectedFeatureId = selectedFeatureId,
        )
    }
}
