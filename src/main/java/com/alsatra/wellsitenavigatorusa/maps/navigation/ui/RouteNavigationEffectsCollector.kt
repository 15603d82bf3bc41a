/*
 * Suspends while collecting the view model's effect flow, passing each effect to an
 * EffectCollector built from the two callbacks, the bottom sheet state and the view model.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class RouteNavigationEffectsCollector(
    private val viewModel: RouteNavigationViewModel,
    private val onBackPress: () -> Unit,
    private val onFinishActivity: () -> Unit,
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {

    /**
     * The given scope is unused; collection runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.effectFlow.collect(
            EffectCollector(
                onBackPress,
                onFinishActivity,
                sheetState,
                viewModel,
                0
            )
        )
    }
}
