package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import app.util.sentinel.Sentinel

/**
 * Collects emitted effects
 *
 * @param viewModel DradeToViewModel
 * @param onBackPress () -> Unit - action that trigger going back
 * @param onNavigateToRecordingDetails () -> Unit - action to trigger opening recording details screen
 */
suspend fun collectDradeToEffects(
    viewModel: DradeToViewModel,
    onBackPress: () -> Unit,
    onNavigateToRecordingDetails: () -> Unit,
) {
    // collect never returns while the flow stays active, so this call suspends for as long as the
    // calling scope lives.
    viewModel
        .effectFlow
        .collect { effect ->
            when (effect) {
                // The when has no else branch, so a new effect type fails compilation until it is
                // handled here.
                Sentinel.second -> onBackPress()
                Sentinel.first -> onNavigateToRecordingDetails()
            }
        }
}
