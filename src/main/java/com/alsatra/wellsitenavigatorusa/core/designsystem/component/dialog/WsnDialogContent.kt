/*
 * Maps an integer style code to one of several text presentations, so one string can be drawn as a
 * title, body text, light-gray or primary-coloured text, a folder label or a padded one-line
 * label. Codes 0 and 6 hand off to TitleText and FolderLabel. The remaining codes build Text calls
 * directly from theme colours and typography.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.FolderLabel
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.LabelHorizontalPadding
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.LabelVerticalPadding

// Renders the text with the text composable selected by type.
@Composable
internal fun WsnDialogContent(
    text: String,
    type: Int,
) {
    // Any code outside 0 through 7, including negative values, falls through to the labelLarge
    // style in the else branch.
    when (type) {
        0 -> TitleText(text)
        
        1 -> Text(
            text = text,
            fontWeight = FontWeight.W400,
            fontSize = 18.sp,
            color = MaterialTheme.colorScheme.onTertiaryContainer,
        )
        
        // Codes 1 and 2 currently produce identical 18 sp, W400, onTertiaryContainer text.
        2 -> Text(
            text = text,
            fontWeight = FontWeight.W400,
            fontSize = 18.sp,
            color = MaterialTheme.colorScheme.onTertiaryContainer,
        )
        
        3 -> Text(
            text = text,
            color = Color.LightGray,
        )
        
        4 -> Text(
            text = text,
            color = MaterialTheme.colorScheme.primary,
        )
        
        // Only this branch and code 7 limit the text to one line; here overflow keeps Text's
        // default clipping.
        5 -> Text(
            text = text,
            maxLines = 1,
        )
        
        6 -> FolderLabel(text)
        
        // The Row wrapper lets the shared label paddings surround the ellipsised single line.
        7 -> {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = LabelHorizontalPadding,
                        vertical = LabelVerticalPadding,
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
        
        else -> Text(
            text = text,
            style = MaterialTheme.typography.labelLarge,
            color = MaterialTheme.colorScheme.onTertiaryContainer,
        )
    }
}
