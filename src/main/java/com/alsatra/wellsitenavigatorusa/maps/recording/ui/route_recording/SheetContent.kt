/*
 * Renders the scaffold body and routes one-off ViewModel effects to navigation callbacks. A
 * collector bound to the composition hands each effect to handleEffect. The Box stacks a loading
 * dialog, the caller's slot and the banner host.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.alsatra.wellsitenavigatorusa.core.ui.banner.TopBannerHost
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState

@Composable
internal fun SheetContent(
    paddingValues: PaddingValues,
    viewModel: DradeToViewModel,
    bottomSheetContent: @Composable BoxScope.(ScreenState) -> Unit,
    state: State<ScreenState>,
    onBackPress: () -> Unit,
    onNavigateToRecordingDetails: () -> Unit,
    model: DradeToViewModel
) {
    // Collection lasts as long as this composable stays composed and is cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.effectFlow.collect { effect ->
            model.handleEffect(effect, onBackPress, onNavigateToRecordingDetails)
        }
    }

    Box(modifier = Modifier.padding(paddingValues)) {
        if (state.value.isLoading) {
            // The empty onDismissRequest means back presses and taps outside do nothing, so the
            // spinner stays up until isLoading turns false.
            Dialog(
                onDismissRequest = {
                    // Consume event
                }
            ) {
                CircularProgressIndicator()
            }
        }
        bottomSheetContent(state.value)

        // It is drawn last in the Box, so it sits above the slot content.
        TopBannerHost()
    }
}
