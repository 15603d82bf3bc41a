/*
 * Sets the recording buttons' visibility and recording status together in one step. It copies down
 * through the UI config, so the other recording-button fields stay as they were.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun recordingControlsUpdate(
    isVisible: Boolean,
    recordingStatus: DradeToStatus,
    state: WellsiteMapsState,
) = state.copy(
    uiConfig = state.uiConfig.copy(
        recordingButtonsConfig = state.uiConfig.recordingButtonsConfig
            .copy(visible = isVisible, recordingStatus = recordingStatus)
    )
)
