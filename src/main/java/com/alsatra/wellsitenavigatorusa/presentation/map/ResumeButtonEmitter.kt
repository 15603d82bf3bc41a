/*
 * A FlowCollector that passes each ResumeButtonType to the callback and then emits Unit
 * downstream. Downstream therefore receives one Unit per value, after the callback has returned.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.flow.FlowCollector

class ResumeButtonEmitter(
    private val downstream: FlowCollector<Unit>,
    private val onResumeButtonType: (ResumeButtonType) -> Unit
) : FlowCollector<ResumeButtonType> {
    override suspend fun emit(value: ResumeButtonType) {
        this.onResumeButtonType(value)
        this.downstream.emit(Unit)
    }
}
