/*
 * Mirrors topBarState into localTopBarState each time it changes, including to null; the write
 * runs in an effect after composition, not during it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import topbar.TopBarState

@Composable
private fun TopBarStateUpdater(
    localTopBarState: MutableState<TopBarState?>,
    topBarState: TopBarState?
) {
    LaunchedEffect(topBarState) {
        localTopBarState.value = topBarState
    }
}
