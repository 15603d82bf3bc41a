/*
 * Writes topBarState into localTopBarState; composables reading that holder recompose with it.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.destination

import androidx.compose.runtime.MutableState
import topbar.TopBarState

fun setDestinationTopBarState(localTopBarState: MutableState<TopBarState>, topBarState: TopBarState) {
    localTopBarState.value = topBarState
}
