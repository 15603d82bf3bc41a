/*
 * Bridges a view model's effect stream to the route overview screen: the receiver's effectFlow is
 * collected with one RouteOverviewEffectCollector built from the caller's callbacks, bottom sheet
 * state and MutableState holders, so effects can drive navigation and toggle the sheets and
 * dialog. The function stays suspended for as long as that collection runs.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.content.Context
import androidx.compose.material3.b3_2
import androidx.compose.runtime.MutableState
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel

// Collects the view model's effects and hands them to the route overview collector
internal suspend fun BaseViewModel.collectRouteOverviewEffects(
    onBackPress: () -> Unit,
    bottomSheetState: b3_2,
    onNavigateToRouteNavigation: () -> Unit,
    context: Context?,
    routeOverviewViewModel: RouteOverviewViewModel,
    showStartNavigationBottomSheet: MutableState<Boolean>,
    routeOverviewDialog: MutableState<*>,
    showRouteDescriptionBottomSheet: MutableState<Boolean>,
    showRouteDownloadBottomSheet: MutableState<Boolean>,
    routeDownloadStatusEffect: MutableState<*>
) {
    // Effects are read from the receiver, while the collector gets routeOverviewViewModel
    // separately as its viewModel; the nullable context is passed through unchanged.
    effectFlow.collect(
        RouteOverviewEffectCollector(
            onBackPress = onBackPress,
            bottomSheetState = bottomSheetState,
            onNavigateToRouteNavigation = onNavigateToRouteNavigation,
            context = context,
            viewModel = routeOverviewViewModel,
            showStartNavigationBottomSheet = showStartNavigationBottomSheet,
            routeOverviewDialog = routeOverviewDialog,
            showRouteDescriptionBottomSheet = showRouteDescriptionBottomSheet,
            showRouteDownloadBottomSheet = showRouteDownloadBottomSheet,
            routeDownloadStatusEffect = routeDownloadStatusEffect
        )
    )
}
