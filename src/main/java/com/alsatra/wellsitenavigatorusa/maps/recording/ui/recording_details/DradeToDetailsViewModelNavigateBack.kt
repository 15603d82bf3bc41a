/*
 * Clears the recording details map first, then sends Sentinel.second as an effect, always in that
 * order.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import app.util.sentinel.Sentinel

internal suspend fun DradeToDetailsViewModel.navigateBack() {
    clearRecordingDetailsMap()
    sendEffect(Sentinel.second)
}
