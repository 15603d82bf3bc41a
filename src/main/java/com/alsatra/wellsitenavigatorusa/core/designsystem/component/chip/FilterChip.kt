/*
 * Maps a FilterChipData onto a Material 3 filter chip, with a separate clickable close icon for
 * clearing the filter. MaxWidthBox hands the incoming maximum width to its content so the content
 * can size itself from it.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.chip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString

/**
 * A filter chip of the route list: its name, selected state, and a close icon when it can be
 * cleared.
 */
@Composable
fun FilterChip(
    filterChipData: FilterChipData,
    onClick: () -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier,
    labelModifier: Modifier = Modifier,
) {
    // This call resolves to the imported Material 3 FilterChip, not to this function, because only
    // that one takes selected and label.
    FilterChip(
        selected = filterChipData.isSelected,
        onClick = onClick,
        label = {
            Text(
                text = filterChipData.name.asString(),
                modifier = labelModifier,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        modifier = modifier,
        trailingIcon = if (filterChipData.showCloseIcon) {
            {
                // The icon has its own clickable, so a tap on it calls onClearClick rather than
                // the chip's onClick. Its null contentDescription means screen readers do not
                // announce it.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .clickable(onClick = onClearClick),
                )
            }
        } else {
            // Passing null leaves the chip with no trailing slot at all.
            null
        },
    )
}

/**
 * Lays out [content] with the width this box may take at most.
 */
@Composable
fun MaxWidthBox(
    modifier: Modifier,
    content: @Composable (maxWidth: androidx.compose.ui.unit.Dp) -> Unit,
) {
    // Content is composed during layout, once constraints are known, and receives the largest
    // width those constraints allow.
    androidx.compose.foundation.layout.BoxWithConstraints(modifier) { content(maxWidth) }
}
