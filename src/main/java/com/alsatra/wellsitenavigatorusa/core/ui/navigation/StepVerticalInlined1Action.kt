package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import androidx.compose.runtime.g0_2
import androidx.constraintlayout.compose.J_2
import androidx.constraintlayout.compose.m_2
import kotlin.jvm.internal.Lambda

/**
 * Takes a snapshot of the layout state. The first snapshot becomes both the start and the end
 * state; once both are known, every later snapshot is sent to the channel instead.
 */
class StepVerticalInlined1Action(
    @JvmField internal val scope: m_2,
    @JvmField internal val start: g0_2<Any?>,
    @JvmField internal val end: g0_2<Any?>,
    @JvmField internal val channel: kotlinx.coroutines.channels.h_2<Any?>,
) : Lambda<Unit>(0), () -> Unit {

    /**
     * Both states are filled on the first run, so every run after it takes the channel path and
     * start and end keep the first snapshot.
     */
    override fun invoke() {
        val snapshot = J_2(scope.a.B_3())
        if (start.value != null && end.value != null) {
            channel.d(snapshot)
            return
        }
        start.value = snapshot
        // End is set from start, not from a second snapshot, so both hold the same object.
        end.value = start.value
    }
}
