package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import androidx.compose.runtime.MutableState
import topbar.TopBarState

/**
 * Save local top bar state
 *
 * @param localTopBarState MutableState<TopBarState?> - Local state to save the topbar state to
 * @param topBarState TopBarState - state to save
 */
fun setDradeToTopBarState(
    localTopBarState: MutableState<TopBarState?>,
    topBarState: TopBarState?,
) {
    // A null value clears the stored top bar; each call replaces the previous value.
    localTopBarState.value = topBarState
}
