/*
 * Shows turn-by-turn navigation as a bottom-sheet screen. The sheet holds NavigationOverlay,
 * filled from the view model's RouteNavigationState, and the main content is RouteStops. User
 * actions, system back and the sheet's measured height all go to the view model through onEvent. A
 * local saveable flag is shared between the two parts: the overlay sets it and RouteStops receives
 * it.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import effects.NavigationScreenEffect
import overlay.NavigationOverlay
import app.navigation.routes.NavigationArgs
import sheet.BottomSheetDestination

/**
 * When no model is passed, Hilt builds one through its assisted Factory from args.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RouteNavigationDestination(
    args: NavigationArgs,
    onBackPress: () -> Unit,
    onFinishActivity: () -> Unit,
    model: RouteNavigationViewModel = hiltViewModel<RouteNavigationViewModel, RouteNavigationViewModel.Factory>(
        creationCallback = { factory -> factory.create(args) },
    ),
) {
    // The sheet opens expanded and may also reach Hidden, because skipHiddenState is false; every
    // proposed state change must be accepted by ConfirmBottomSheetValueChange built from the
    // model.
    val customBottomSheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Expanded,
        confirmValueChange = ConfirmBottomSheetValueChange(model),
        skipHiddenState = false,
    )

    // Whether the stops list is shown
    val currentLocApplied = rememberSaveable {
        // The flag survives configuration changes. RouteStops gets the MutableState itself, so it
        // can write the flag back.
        mutableStateOf(false)
    }

    // Back becomes a BackPress event for the model instead of leaving the screen at once.
    BackHandler { model.onEvent(BackPress) }

    NavigationScreenEffect()

    // Density is read here because the positioning callback below is not composable.
    val density = LocalDensity.current

    val customScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = customBottomSheetState,
    )

    // On each layout the column's pixel height is converted to dp and truncated, so 601 px at
    // density 2.0 is sent as 300.
    BottomSheetDestination(
        scaffoldState = customScaffoldState,
        sheetContent = { uiState: RouteNavigationState ->
            Column(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    model.onEvent(UpdateSheetHeightAction(with(density) { coordinates.size.height.toDp() }.value.toInt()))
                },
            ) {
                // Exit goes to the model, but "show stops" only sets the local flag.
                NavigationOverlay(
                    legArrivalTime = uiState.legArrivalTime,
                    legRemainingDistance = uiState.legRemainingDistance,
                    legRemainingDuration = uiState.legRemainingDuration,
                    nextStopStreetName = uiState.nextStop,
                    onExitNavigation = { model.onEvent(ExitClick) },
                    onShowStops = { currentLocApplied.value = true },
                    isRerouting = uiState.isRerouting,
                )
            }
        },
        viewModel = model,
        content = { RouteStops(showStops = currentLocApplied, model = model) },
        onBackPress = onBackPress,
        onFinishActivity = onFinishActivity,
        sheetState = customBottomSheetState,
    )
}
