package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import navigation.RouteRecordingDetailsSentinel

internal suspend fun DradeToDetailsViewModel.navigateBack() {
    // The map is cleared before the effect is sent, so teardown runs before navigation leaves the
    // screen.
    clearRecordingDetailsMap()
    sendEffect(RouteRecordingDetailsSentinel)
}
