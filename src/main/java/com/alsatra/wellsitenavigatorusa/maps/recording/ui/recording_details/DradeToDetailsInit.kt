/*
 * Runs the view model's detail initialisation on the dispatcher it supplies, suspending the caller
 * until that finishes.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import kotlinx.coroutines.withContext

internal suspend fun initRecordingDetailsOnDispatcher(model: DradeToDetailsViewModel) {
    withContext(model.dispatcherProvider.dispatcher) { model.initRecordingDetails() }
}
