/*
 * Builds the app's Compose dialogs from a small set of shared text, divider and button pieces.
 * Title and body text arrive either as plain strings or as TextResource values, which are turned
 * into strings with asString before drawing. WsnMultiOptionDialog lays out a title row, a centred
 * message framed by dividers and a lazy list of clickable option rows, and passes each row's
 * position and option back through onClick. MultiOptionDialog places WsnAlertDialogCard inside a
 * rounded surface card. AlertDialogContent fills a Material AlertDialog's slots with DialogButton,
 * DialogTitle and DialogText, and all three draw through WsnDialogContent with an integer type
 * argument.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import app.ui2.clickableCard
import androidx.compose.material3.Text
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString

/**
 * Titles use the heaviest weight (W900) at 20sp, so they stand above the W600 16sp body text; the
 * caller's modifier is applied unchanged.
 */
@Composable
internal fun TitleText(
    title: String, modifier: Modifier = Modifier
) {
    Text(
        text = title,
        modifier = modifier,
        fontWeight = FontWeight.W900,
        fontSize = 20.sp
    )
}

/**
 * maxLines defaults to Int.MAX_VALUE, so by default the text wraps over as many lines as it needs.
 */
@Composable
internal fun BodyText(
    text: String,
    modifier: Modifier,
    textAlign: TextAlign,
    textOverflow: TextOverflow,
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        fontWeight = FontWeight.W600,
        fontSize = 16.sp,
        overflow = textOverflow,
        maxLines = maxLines
    )
}

/**
 * Turns the resource into a string through asString and hands it to TitleText, so the string and
 * resource paths share one style.
 */
@Composable
internal fun TitleResource(
    title: TextResource, modifier: Modifier
) {
    TitleText(
        title.asString(), modifier
    )
}

/**
 * Turns the resource into a string and forwards every argument to BodyText, including the same
 * unlimited maxLines default.
 */
@Composable
internal fun BodyResource(
    text: TextResource,
    modifier: Modifier,
    textAlign: TextAlign,
    textOverflow: TextOverflow,
    maxLines: Int = Int.MAX_VALUE
) {
    BodyText(
        text.asString(), modifier, textAlign, textOverflow, maxLines
    )
}

/**
 * A half-dp line in onSurface at 30% alpha, so the separators stay faint against the dialog
 * background.
 */
@Composable
internal fun Divider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
    )
}

/**
 * fillMaxWidth comes before clickable, so the whole row width takes taps. The padding comes after
 * clickable, so it lies inside the touch area and the 12dp above and below the text also respond.
 * highlighted only switches the weight from W600 to W800.
 */
@Composable
internal fun ClickableText(
    text: TextResource, highlighted: Boolean, onClick: () -> Unit
) {
    Text(
        text = text.asString(),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        overflow = TextOverflow.Visible,
        color = MaterialTheme.colorScheme.onTertiaryContainer,
        fontSize = 18.sp,
        fontWeight = if (highlighted) FontWeight.W800 else FontWeight.W600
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

    LaunchedEffect(options) {
    }

    // Dismissal goes through onDismiss, and the caller's properties decide whether back presses or
    // outside taps trigger it.
    Dialog(
        onDismissRequest = onDismiss, properties = properties
    ) {
        // Caps the dialog at 550dp wide so it does not stretch across wide screens, with 25dp
        // rounded corners.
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
                    // The title row takes 90% of the width. The outer row is arranged from the
                    // start edge, so the remaining tenth stays empty at the end.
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
                // The message is centred. Its overflow comes from the caller and defaults to
                // Ellipsis, while maxLines keeps BodyResource's unlimited default.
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
                // Only this list scrolls and composes its rows lazily; the title and message stay
                // fixed above it.
                LazyColumn(
                    modifier = Modifier.widthIn(max = 550.dp)
                        .background(MaterialTheme.colorScheme.background)
                ) {
                    // Each row reports its zero-based index together with the option, so tapping
                    // the third option calls onClick(2, option). Every row is drawn unhighlighted
                    // and ends with its own divider, so a line also sits beneath the last option.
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
 * A card dialog: the title, the description (at most [descriptionMaxLines] lines) and one row per
 * option; [onOptionClick] gets the option's index and the option.
 */
@Composable
fun MultiOptionDialog(
    options: List<WsnAlertDialogOption>,
    title: TextResource,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    dialogProperties: DialogProperties = DialogProperties(),
    description: TextResource? = null,
    descriptionMaxLines: Int = 3,
    onOptionClick: (Int, WsnAlertDialogOption) -> Unit,
) {
    // The caller's modifier goes on the Box around the card, so sizing or padding set there frames
    // the card without changing its shape or colours.
    Dialog(onDismissRequest = onDismiss, properties = dialogProperties) {
        Box(modifier = modifier) {
            // The card takes the surface colours of the scheme for its container and content.
            Card(
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                ),
            ) {
                // The title, description, line cap, options and onOptionClick pass unchanged to
                // WsnAlertDialogCard.
                WsnAlertDialogCard(title, description, descriptionMaxLines, options, onOptionClick)
            }
        }
    }
}

/**
 * Each button shows only while its enabled flag is set.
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
    containerColor = MaterialTheme.colorScheme.surface
)

// Shown only while enabled: a clickable card holding the label in the dialog button style.
@Composable
internal fun DialogButton(
    enabled: Boolean, onClick: () -> Unit, text: String
) {
    // When the flag is false this composes nothing, so AlertDialog's button slot stays empty.
    if (enabled) {
        clickableCard(onClick = onClick) {
            WsnDialogContent(text, 1)
        }
    }
}

/**
 * Passes 0 as the type to WsnDialogContent. DialogButton passes 1, and DialogText forwards its
 * caller's value, which AlertDialogContent takes from its icon parameter (default 2).
 */
@Composable
internal fun DialogTitle(title: String) {
    WsnDialogContent(title, 0)
}

/**
 * type is forwarded unchanged, so whatever integer the caller gives reaches WsnDialogContent.
 */
@Composable
internal fun DialogText(type: Int, text: String) {
    WsnDialogContent(text, type)
}
