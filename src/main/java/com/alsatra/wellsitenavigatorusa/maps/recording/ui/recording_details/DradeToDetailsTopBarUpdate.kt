/*
 * Writes a new top bar state into the Compose state holder so composables reading it can
 * recompose.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.runtime.MutableState
import topbar.TopBarState

internal fun updateLocalTopBarState(
    localTopBarState: MutableState<TopBarState>,
    topBarState: TopBarState
) {
    localTopBarState.value = topBarState
}
