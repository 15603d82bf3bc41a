/*
 * Lays out an alert dialog's body as a centered column: the title, an optional message, then one
 * clickable row per option with dividers between them. A click reports both the option's list
 * index and the option itself, so callers can act on either.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

@Composable
internal fun WsnAlertDialogCard(
    title: TextResource,
    message: TextResource?,
    messageMaxLines: Int,
    options: List<WsnAlertDialogOption>,
    onOptionClick: (Int, WsnAlertDialogOption) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title
        TitleResource(
            title = title,
            modifier = Modifier.padding(
                top = 16.dp,
            ),
        )
        
        // Message
        message?.let { msg ->
            BodyResource(
                text = msg,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
                textAlign = TextAlign.Center,
                textOverflow = TextOverflow.Ellipsis,
                maxLines = messageMaxLines,
            )
        }
        
        // This divider is always drawn, even when there is no message, to separate the text block
        // from the options; with an empty options list it is the last element.
        Divider()
        
        // Options
        options.forEachIndexed { index, option ->
            ClickableText(
                text = option.label,
                highlighted = option.isBold,
                onClick = { onOptionClick(index, option) },
            )
            // Dividers go only between options, so three options give two inner dividers and none
            // after the last.
            if (index != options.lastIndex) {
                Divider()
            }
        }
    }
}
