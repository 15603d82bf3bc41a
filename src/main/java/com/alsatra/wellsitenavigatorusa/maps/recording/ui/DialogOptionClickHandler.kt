/*
 * Turns a click on a dialog option into one of three callbacks, and can be passed wherever a
 * two-argument option-click function is expected. It reads the option's optionId; a
 * ResumeRecordingSessionDialogOption selects the matching callback, and any other id throws
 * IllegalArgumentException.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui

import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.WsnAlertDialogOption

class DialogOptionClickHandler(
    private val onResumeRecording: () -> Unit,
    private val onSaveRecordedRoute: () -> Unit,
    private val onDeleteRecordedRoute: () -> Unit,
) : (Int, WsnAlertDialogOption) -> Unit {
    /**
     * The id argument is ignored; dispatch uses only the option's id.
     */
    override fun invoke(id: Int, option: WsnAlertDialogOption) {
        when (val optionId = option.optionId) {
            is ResumeRecordingSessionDialogOption -> {
                // The inner when covers every enum entry, so a new entry will not compile until it
                // gets a branch here.
                when (optionId) {
                    ResumeRecordingSessionDialogOption.RESUME -> onResumeRecording()
                    ResumeRecordingSessionDialogOption.SAVE -> onSaveRecordedRoute()
                    ResumeRecordingSessionDialogOption.DELETE -> onDeleteRecordedRoute()
                }
            }

            else -> {
                throw IllegalArgumentException("Invalid option id: $optionId")
            }
        }
    }
}
