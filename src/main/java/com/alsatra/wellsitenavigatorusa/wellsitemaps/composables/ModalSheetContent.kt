/*
 * Provides two ColumnScope composables for the body of a modal sheet, so both must be called
 * inside a Column such as a ModalBottomSheet's content. CautiousContent places a header row above
 * the caller's content, and SuggestionsContent passes its arguments unchanged to
 * VoiceCommandContent.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState

// Sheet header with a title and a close button, followed by the sheet content
@Composable
internal fun ColumnScope.CautiousContent(
    message: String,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // fillMaxWidth together with SpaceBetween pushes the message to the start and the close button
    // to the end, and the bottom padding separates the header from the content below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // maxLines = 2 limits a long message to two lines, so the header's height stays bounded.
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            fontSize = 22.sp,
            maxLines = 2
        )
        SheetCloseButton(onClick = { onDismiss() })
    }
    // content is called after the Row in the same ColumnScope, so it stacks directly below the
    // header.
    content()
}

// Voice command sheet content
@Composable
internal fun ColumnScope.SuggestionsContent(
    suggestion: VoiceCommandState,
    onCommand: (String) -> Unit,
    onDismiss: () -> Unit
) {
    VoiceCommandContent(suggestion, onCommand, onDismiss)
}
