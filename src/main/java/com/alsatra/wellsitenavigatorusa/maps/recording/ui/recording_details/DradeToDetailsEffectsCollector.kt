/*
 * Hands each effect emitted by the details view model to an EffectCollector that holds the
 * back-press and finish callbacks, a view model and the delete-dialog flag.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.runtime.MutableState
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.EffectCollector

internal suspend fun collectEffects(
    viewModel: DradeToDetailsViewModel,
    onBackPress: () -> Unit,
    onFinishActivity: () -> Unit,
    recordingViewModel: DradeToDetailsViewModel,
    showDeleteDialog: MutableState<Boolean>
) {
    // Suspends the caller until the flow ends or its coroutine is cancelled.
    viewModel.effectFlow.collect(
        EffectCollector(
            onBackPress,
            onFinishActivity,
            recordingViewModel,
            showDeleteDialog,
            1
        )
    )
}
