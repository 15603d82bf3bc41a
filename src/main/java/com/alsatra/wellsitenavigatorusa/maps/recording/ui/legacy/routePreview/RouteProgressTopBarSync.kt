/*
 * Writes a supplied top bar state into a Compose mutable state holder.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.routePreview

import androidx.compose.runtime.MutableState

import topbar.TopBarState

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.routeProgressTopBarSync(
    localTopBarState: MutableState<TopBarState>,
    topBarState: TopBarState
) {
    // The whole TopBarState is replaced at once, so readers of the holder see the new value in
    // full.
    localTopBarState.value = topBarState
}
