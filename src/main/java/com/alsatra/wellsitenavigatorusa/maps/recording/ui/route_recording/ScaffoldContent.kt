/*
 * Draws the sheet body with DradeToContent, padded above the navigation bar, and wires keyboard
 * visibility into focus handling. The outer Box adds the navigation-bar padding. The inner Box
 * marks those insets as consumed, so content below does not pad for them a second time.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalFocusManager
import com.alsatra.wellsitenavigatorusa.core.ui.keyboard.ClearFocusOnKeyboardDismiss

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ScaffoldContent(state: State<ScreenState>) {
    // rememberUpdatedState keeps one State object whose value follows IME visibility on every
    // recomposition.
    ClearFocusOnKeyboardDismiss(LocalFocusManager.current, rememberUpdatedState(WindowInsets.isImeVisible))
    Box(
        modifier = Modifier
            .padding(WindowInsets.navigationBars.asPaddingValues())
    ) {
        // Consuming the navigation-bar insets here stops inset-aware children from adding the
        // padding the outer Box already applied.
        Box(
            modifier = Modifier
                .consumeWindowInsets(WindowInsets.navigationBars)
        ) {
            // The state is read here, inside the inner Box, rather than in the caller.
            DradeToContent(
                state = state.value
            )
        }
    }
}
