package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import topbar.TopBarState

/**
 * Runs as a suspend block with a coroutine scope; assigning the shared holder replaces whatever
 * top bar another screen set.
 */
class TopBarStateSync(
    private val localTopBarState: MutableState<TopBarState>,
    private val topBarState: TopBarState
) : suspend (CoroutineScope) -> Unit {

override suspend fun invoke(scope: CoroutineScope) {
    // Publishes this screen's top bar state to the shared holder.
   localTopBarState.value = topBarState
}
}
