package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import androidx.compose.runtime.g0_2
import androidx.constraintlayout.compose.q_2
import kotlin.jvm.internal.Lambda

/**
 * Requests a remeasure by flipping the requester state and marks the constraint set as changed.
 */
class StepVerticalInlined3(
    @JvmField internal val remeasureRequesterState: g0_2<Boolean>,
    @JvmField internal val constraintSet: q_2,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val state = remeasureRequesterState
        // The value is flipped, not set, so every call changes the state and triggers a remeasure,
        // even when two calls come in a row.
        state.value = !state.value
        // The constraint set is marked changed so the next measure does not reuse the old
        // constraints.
        constraintSet.d = true
    }
}
