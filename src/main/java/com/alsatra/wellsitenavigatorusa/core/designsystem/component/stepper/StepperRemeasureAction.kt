/*
 * A no-argument action that first inverts a Boolean state and then sets d to true on the
 * constraint set.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.compose.runtime.g0_2
import androidx.constraintlayout.compose.q_2

internal class StepperRemeasureAction(private val remeasureRequesterState: g0_2,
                                      private val constraintSet: q_2) :
    () -> Unit {
    override fun invoke() {
        invokeRemeasure()
    }

    fun invokeRemeasure() {
        val requesterState = remeasureRequesterState
        // The cast throws if the state holds anything other than a Boolean.
        requesterState.setValue(!(requesterState.getValue() as Boolean))
        constraintSet.d = true
    }
}
