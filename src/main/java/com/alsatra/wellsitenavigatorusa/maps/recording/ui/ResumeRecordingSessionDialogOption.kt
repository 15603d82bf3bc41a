/*
 * Ids for the resume-recording dialog's three options, mapped back to callbacks on click.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui

internal enum class ResumeRecordingSessionDialogOption {
    RESUME, SAVE, DELETE
}
