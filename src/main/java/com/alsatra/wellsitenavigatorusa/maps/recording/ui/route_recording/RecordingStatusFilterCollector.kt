/*
 * Narrows a flow of DradeToState to its recording status: each value is cast to DradeToState, a
 * non-null recordingStatus is forwarded to the wrapped collector, and null statuses are dropped.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import kotlinx.coroutines.flow.FlowCollector

class RecordingStatusFilterCollector(
    val collector: FlowCollector<DradeToStatus>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val uiState = value as DradeToState
        uiState.recordingStatus?.let { recordingStatus ->
            collector.emit(recordingStatus)
            return
        }
    }
}
