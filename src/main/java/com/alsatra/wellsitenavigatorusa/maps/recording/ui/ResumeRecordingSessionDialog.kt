/*
 * Shows a dialog that offers to resume, save or delete a recording session, and sends the user's
 * choice to the caller's three callbacks. The option list is built once per composition. The click
 * handler is rebuilt only when one of the callbacks changes, and it maps each option's enum id
 * back to its callback. Back presses and taps outside the dialog do not dismiss it, so the user
 * has to pick an option.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.MultiOptionDialog
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.WsnAlertDialogOption

@Composable
fun ResumeRecordingSessionDialog(
    onResumeRecording: () -> Unit,
    onSaveRecordedRoute: () -> Unit,
    onDeleteRecordedRoute: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Remembered without keys because the ids and labels never change, so every recomposition
    // reuses one list instance.
    val options = remember {
        listOf(
            WsnAlertDialogOption(
                optionId = ResumeRecordingSessionDialogOption.RESUME,
                label = IdTextResource(R.string.trx_resume)
            ),
            WsnAlertDialogOption(
                optionId = ResumeRecordingSessionDialogOption.SAVE,
                label = IdTextResource(R.string.save)
            ),
            WsnAlertDialogOption(
                optionId = ResumeRecordingSessionDialogOption.DELETE,
                label = IdTextResource(R.string.delete)
            ),
        )
    }

    // These are spread into remember's keys below, so a new handler is made when any callback
    // instance changes; otherwise it would keep calling old lambdas.
    val baseClickHandlerModifiers =
        arrayOf(onResumeRecording, onSaveRecordedRoute, onDeleteRecordedRoute)

    MultiOptionDialog(
        options = options,
        title = TextResource.fromStringRes(R.string.recording_session),
        description = IdTextResource(R.string.recording_session_desc),
        descriptionMaxLines = Int.MAX_VALUE,
        dialogProperties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
        onDismiss = onDismiss,
        onOptionClick = remember(*baseClickHandlerModifiers) {
            DialogOptionClickHandler(
                onResumeRecording,
                onSaveRecordedRoute,
                onDeleteRecordedRoute
            )
        }
    )
}
