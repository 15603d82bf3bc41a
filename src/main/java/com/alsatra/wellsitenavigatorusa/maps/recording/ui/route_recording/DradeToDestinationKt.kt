/*
 * Hosts the route recording screen inside a Material 3 bottom-sheet scaffold whose ViewModel is
 * created through a Hilt assisted factory fed with the navigation args. On entry it sets the
 * recording sheet flag on the ViewModel, marks the shared destination type as a bottom sheet, and
 * then reports every change of the sheet offset back to the ViewModel. One collected screen state
 * is shared by both slots: the sheet shows ScaffoldContent, and the body shows SheetContent, which
 * also handles effects and callbacks.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsatra.wellsitenavigatorusa.core.ui.banner.LocalTopBannerDefault as LocalBannerState
import com.alsatra.wellsitenavigatorusa.core.ui.banner.rememberTopBannerController as rememberBannerState
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet.rememberBottomSheetOffset
import destination.DestinationType
import destination.LocalDestinationType
import app.recording.navigation.DradeTo
import screen.ScreenEffect

/**
 * The default argument builds the ViewModel with factory.create(args), so the args reach it at
 * creation time rather than through a later setter.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DradeToDestination(
    args: DradeTo,
    onBackPress: () -> Unit,
    onNavigateToRecordingDetails: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: DradeToViewModel = hiltViewModel<DradeToViewModel, DradeToViewModel.Factory>(
        creationCallback = { factory -> factory.create(args) }
    )
) {
    // Keyed on Unit, this runs once each time the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.setRecordingBottomSheetState(true)
    }

    ScreenEffect()

    // Because confirmValueChange rejects Hidden, the sheet can only sit partially expanded or
    // expanded and can never be swiped away.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.PartiallyExpanded,
            confirmValueChange = { it != SheetValue.Hidden }
        )
    )
    val sheetHeight by scaffoldState.rememberBottomSheetOffset()

    // The effect restarts on each new sheetHeight, so every changed offset is forwarded to the
    // ViewModel.
    LaunchedEffect(sheetHeight) {
        viewModel.onSheetHeightChanged(sheetHeight)
    }

    // Peek height is raised by the navigation bar inset
    val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // The peek height is recomputed only when the inset changes; for example, a 48.dp navigation
    // bar makes the peek 48.dp taller than the default.
    val sheetPeekHeight = remember(bottomPadding) {
        BottomSheetDefaults.SheetPeekHeight + bottomPadding
    }

    // An empty slot, so SheetContent draws nothing through bottomSheetContent.
    val sheetBottomSpaceContent: @Composable BoxScope.(ScreenState) -> Unit = {}

    val destinationType = DestinationType.BottomSheet

    // This collection stops while the lifecycle is below STARTED, and the same State object is
    // handed to both slots.
    val bottomSheetError = viewModel.stateFlow.collectAsStateWithLifecycle()

    val currentDestinationType = LocalDestinationType.current

    val bannerState = rememberBannerState()
    // The key is a constant, so the shared holder from LocalDestinationType is written once per
    // entry.
    LaunchedEffect(destinationType) {
        currentDestinationType.value = destinationType
    }

    // The banner controller remembered above is scoped to everything under this provider.
    CompositionLocalProvider(LocalBannerState provides bannerState) {
        BottomSheetScaffold(
            sheetContent = { ScaffoldContent(state = bottomSheetError) },
            scaffoldState = scaffoldState,
            sheetPeekHeight = sheetPeekHeight
        ) {
            // The same ViewModel instance is passed as both viewModel and model.
            SheetContent(
                paddingValues = it,
                viewModel = viewModel,
                bottomSheetContent = sheetBottomSpaceContent,
                state = bottomSheetError,
                onBackPress = onBackPress,
                onNavigateToRecordingDetails = onNavigateToRecordingDetails,
                model = viewModel
            )
        }
    }
}
