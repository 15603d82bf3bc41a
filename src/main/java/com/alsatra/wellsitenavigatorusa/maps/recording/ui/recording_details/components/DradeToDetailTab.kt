package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components

/** The recording details pages, in pager order: the recording's details, then its notes. */
enum class DradeToDetailTab {
    DETAILS,
    NOTES,
}
