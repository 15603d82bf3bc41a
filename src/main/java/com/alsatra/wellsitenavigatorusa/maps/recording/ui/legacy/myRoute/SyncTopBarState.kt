/*
 * Copies a given top bar state into a mutable Compose state holder, and that write triggers
 * recomposition of anything reading the holder.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import topbar.TopBarState

private suspend fun CoroutineScope.syncTopBarState(
    localTopBarState: MutableState<TopBarState>,
    topBarState: TopBarState,
) {
    localTopBarState.value = topBarState
}
