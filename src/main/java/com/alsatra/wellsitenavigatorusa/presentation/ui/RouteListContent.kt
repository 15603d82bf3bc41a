/*
 * Builds the content lambda for the route list Scaffold and passes every screen state it receives
 * straight through to RouteListScreenBody. The returned lambda is not itself composable code until
 * Compose invokes it. When it does, it remembers a banner state and a coroutine scope for that
 * composition. The banner state is exposed both through LocalBannerState and as a direct argument.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import android.content.Context

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope

import com.alsatra.wellsitenavigatorusa.core.ui.banner.LocalBannerState
import com.alsatra.wellsitenavigatorusa.core.ui.banner.rememberBannerState
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel

import model.RouteListUiState
import screen.ScreenState

/**
 * Scaffold content of the route list screen: remembers the banner state and a coroutine scope,
 * and provides the banner state to the screen body.
 */
fun routeListScaffoldContent(
    viewModel: RouteListViewModel,
    uiState: MutableState<RouteListUiState>,
    context: Context,
    launcher: ManagedActivityResultLauncher<*, *>,
    editState: MutableState<*>,
    expandedStates: MutableState<*>,
    expandedState: MutableState<*>,
    sheetState: MutableState<*>,
    selectionState: MutableState<*>,
    filterState: MutableState<*>,
    screenState: ScreenState,
    listState: LazyListState,
    searchListState: LazyListState,
    dialogState: MutableState<*>,
): @Composable (PaddingValues) -> Unit = {
    val bannerState = rememberBannerState()
    val coroutineScope = rememberCoroutineScope()
    val currentUiState = uiState.value
    CompositionLocalProvider(LocalBannerState provides bannerState) {
        // Arguments are positional and several share the type MutableState<*>, so the compiler
        // will not catch two of them being swapped; their order must match the parameter order of
        // RouteListScreenBody.
        RouteListScreenBody(
            context,
            launcher,
            listState,
            searchListState,
            editState,
            expandedStates,
            expandedState,
            sheetState,
            selectionState,
            filterState,
            dialogState,
            bannerState,
            viewModel,
            currentUiState,
            coroutineScope,
            screenState,
        )
    }
}
