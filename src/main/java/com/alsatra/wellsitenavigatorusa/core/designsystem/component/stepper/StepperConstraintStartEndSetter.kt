/*
 * A callback that, on each call, builds a J_2 from scope.a.B_3() and then does one of two things:
 * it fills the start and end states with it, or, once both states are set, passes it to the
 * channel through d.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.compose.runtime.g0_2
import androidx.constraintlayout.compose.J_2
import androidx.constraintlayout.compose.m_2
import kotlinx.coroutines.channels.h_2

internal class StepperConstraintStartEndSetter(private val scope: m_2,
                                               private val start: g0_2,
                                               private val end: g0_2,
                                               private val channel: h_2) :
    () -> Unit {
    override fun invoke() {
        assignAnchors()
    }

    // The first snapshot fills both start and end; later snapshots are sent to the channel.
    fun assignAnchors() {
        val snapshot = J_2(scope.a.B_3())
        // If only one of the two states is non-null, this test fails and both states are
        // overwritten with the new snapshot.
        if (start.getValue() != null && end.getValue() != null) {
            channel.d(snapshot)
        } else {
            start.setValue(snapshot)
            end.setValue(start.getValue())
        }
    }
}
