package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

// kind 0 updates the name, any other value updates the description
val TextStateUpdater: (text: String, kind: Int)->((DradeToDetailsState)->DradeToDetailsState) = { text, kind -> { state -> when (kind) {
    // nameError is true when the text is non-blank, so it tracks a usable name rather than a
    // missing one; nameLength counts every character, e.g. "  ab" gives 4.
    0 -> state.copy(
        name = text,
        nameError = text.isNotBlank(),
        nameLength = text.length,
    )

    else -> state.copy(
        description = text,
    )
} } }
