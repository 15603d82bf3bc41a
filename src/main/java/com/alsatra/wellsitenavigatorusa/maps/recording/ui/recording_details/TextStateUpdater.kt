package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

// kind 0 updates the name, any other value updates the description
val TextStateUpdater: (text: String, kind: Int)->((DradeToDetailsState)->DradeToDetailsState) = { text, kind -> { state -> when (kind) {
    // isNextButtonEnabled is true when the text is non-blank, so it tracks a usable name rather than a
    // missing one; titleCount counts every character, e.g. "  ab" gives 4.
    0 -> state.copy(
        routeName = text,
        isNextButtonEnabled = text.isNotBlank(),
        titleCount = text.length,
    )

    else -> state.copy(
        routeDescription = text,
    )
} } }
