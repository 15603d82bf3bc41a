package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

/** The sheet's close button. */
data object CloseSheetEvent : RecordingDetailsEvent

/** The primary action: add a note at the user's location. */
data object RecordingEventPrimary : RecordingDetailsEvent

/** The secondary action: save the recording. */
data object RecordingEventSecondary : RecordingDetailsEvent

/** The tertiary action: delete the recording session. */
data object RecordingEventTertiary : RecordingDetailsEvent

/** Back from the details screen. */
data object NavigateBackEvent : RecordingDetailsEvent
