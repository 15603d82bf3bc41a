/*
 * Builds a Material 3 AlertDialog from plain strings, with a centred, ellipsised message and two
 * text buttons that each call their own handler.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.Modifier

// Asks the user to confirm an action: a title, a message, and a dismiss and a confirm button.
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    dismissButtonText: String,
    confirmButtonText: String,
    onDismissRequest: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onDismissRequest handles a back press or a tap outside the dialog, separately from the
    // dismiss button's onDismiss, so callers can treat them differently.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { TitleText(title) },
        text = {
            BodyText(
                text = message,
                modifier = Modifier,
                textAlign = TextAlign.Center,
                textOverflow = TextOverflow.Ellipsis,
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Both button labels are rendered through the same WsnDialogContent call, so they
                // look alike.
                WsnDialogContent(dismissButtonText, 4)
            }
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                WsnDialogContent(confirmButtonText, 4)
            }
        },
    )
}
