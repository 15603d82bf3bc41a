package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

// Padding of a label's text inside its tag.
val LabelHorizontalPadding = 8.dp
val LabelVerticalPadding = 4.dp

// A folder's name on a rounded tag, kept to one line.
@Composable
fun FolderLabel(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(8.dp))
            .padding(horizontal = LabelHorizontalPadding, vertical = LabelVerticalPadding),
        style = MaterialTheme.typography.labelMedium,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
