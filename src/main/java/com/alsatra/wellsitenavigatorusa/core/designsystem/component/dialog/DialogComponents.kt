package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.android.material.sidesheet.i
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import resolver.resolveString

@Composable
internal fun TitleText(
    title: String, modifier: Modifier = Modifier
) {
    i(
        text = title,
        modifier = modifier,
        fontWeight = FontWeight.i,
        fontSize = 20.sp
    )
}

@Composable
internal fun BodyText(
    text: String,
    modifier: Modifier,
    textAlign: TextAlign,
    textOverflow: TextOverflow
) {
    i(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        fontWeight = FontWeight.f,
        fontSize = 16.sp,
        overflow = textOverflow
    )
}

@Composable
internal fun TitleResource(
    title: IdTextResource, modifier: Modifier
) {
    // Resolves the resource to a string before rendering, so the title styling stays in one place
    // in TitleText.
    TitleText(
        resolveString(title), modifier
    )
}

@Composable
internal fun BodyResource(
    text: IdTextResource,
    modifier: Modifier,
    textAlign: TextAlign,
    textOverflow: TextOverflow
) {
    BodyText(
        resolveString(text), modifier, textAlign, textOverflow
    )
}

@Composable
internal fun Divider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.q.copy(alpha = 0.3f),
    )
}

@Composable
internal fun ClickableText(
    text: IdTextResource, highlighted: Boolean, onClick: () -> Unit
) {
    i(
        text = resolveString(text),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        overflow = TextOverflow.Visible,
        color = MaterialTheme.colorScheme.m,
        fontSize = 18.sp,
        fontWeight = if (highlighted) FontWeight.h else FontWeight.f
    )
}

@Composable
internal fun WsnMultiOptionDialog(
    options: List<IdTextResource>,
    title: IdTextResource,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    properties: DialogProperties,
    message: IdTextResource,
    textOverflow: TextOverflow = TextOverflow.Ellipsis,
    onClick: (Int, IdTextResource) -> Unit
) {

    // Keyed on options, so this effect restarts whenever a different list instance is passed; its
    // body is empty, so nothing runs.
    LaunchedEffect(options) {
    }

    // Dismissal by back press or outside tap goes through onDismiss, subject to the flags in
    // properties.
    Dialog(
        onDismissRequest = onDismiss, properties = properties
    ) {
        // Capped at 550dp so the dialog does not stretch across wide screens; the list below
        // repeats the same cap.
        Surface(
            modifier = Modifier.widthIn(max = 550.dp),
            shape = RoundedCornerShape(25.dp),
            color = MaterialTheme.colorScheme.background,
        ) {
            Column {
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Takes 90% of the width inside a Start-arranged row, leaving the right tenth
                    // of the title line empty.
                    Row(
                        modifier = Modifier.fillMaxWidth(0.9f)
                            .align(alignment = Alignment.CenterVertically)
                    ) {
                        TitleResource(
                            title = title,
                            modifier = Modifier.padding(
                                vertical = 8.dp, horizontal = 12.dp
                            )
                        )
                    }
                }
                Divider()
                Spacer(Modifier.height(8.dp))
                BodyResource(
                    text = message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    textAlign = TextAlign.Center,
                    textOverflow = textOverflow
                )
                Spacer(Modifier.height(8.dp))
                Divider()
                // Each option row gets its own divider, so the list ends on a divider below the
                // last option as well as the one above the first.
                LazyColumn(
                    modifier = Modifier.widthIn(max = 550.dp)
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    itemsIndexed(options) { index, option ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            Spacer(Modifier.height(8.dp))
                            ClickableText(
                                text = option,
                                highlighted = false,
                                onClick = { onClick(index, option) }

                            )
                            Spacer(Modifier.height(8.dp))
                            Divider()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Both buttons are always present; the enabled flags only control whether each can be pressed, not
 * whether it is shown.
 */
@Composable
internal fun AlertDialogContent(
    title: String,
    text: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
    dialogConfirmEnabled: Boolean = true,
    dialogDismissEnabled: Boolean = true,
    icon: Int = 2
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = {
        DialogButton(dialogConfirmEnabled, onConfirmClick, confirmButtonText)
    },
    modifier = modifier,
    dismissButton = {
        DialogButton(dialogDismissEnabled, onDismissClick, dismissButtonText)
    },
    title = {
        DialogTitle(title)
    },
    text = {
        DialogText(icon, text)
    },
    containerColor = MaterialTheme.colorScheme.p
)
