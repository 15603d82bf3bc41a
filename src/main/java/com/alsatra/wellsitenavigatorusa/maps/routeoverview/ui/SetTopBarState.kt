/*
 * Assigns a new TopBarState to the holder; despite the suspend modifier, it never suspends.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import androidx.compose.runtime.MutableState
import topbar.TopBarState

suspend fun MutableState<TopBarState>.setTopBarState(topBarState: TopBarState) {
    value = topBarState
}
