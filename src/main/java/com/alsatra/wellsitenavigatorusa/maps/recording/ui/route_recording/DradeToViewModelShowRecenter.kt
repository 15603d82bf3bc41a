/*
 * Logs the request, then sends ShowRecenterAction as a map command, with no state change.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.ShowRecenterAction

internal suspend fun DradeToViewModel.showRecenter() {
    logger.logDebug("DradeToViewModel", "Show recenter requested")
    mapCommands.dispatch(ShowRecenterAction)
}
