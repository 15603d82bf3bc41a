/*
 * Draws a map download card: a rounded, vertically shaded container holding a title row with a
 * close button, a fixed message, a progress bar and a status line. The caller supplies progress
 * and status. The bar reads progress through a lambda, and the status line is rebuilt through
 * DownloadStatusText only when either input changes.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet.DownloadStatusText
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus

// Height of the download progress bar
@JvmField
val dialogSpacing: Float = 8f

/**
 * onClose is wired only to the close button. The caller's modifier comes first in the Box chain,
 * ahead of fillMaxWidth and the background.
 */
@Composable
fun MapDownloadDialog(
    progress: Float,
    modifier: Modifier,
    onClose: () -> Unit,
    status: RouteTilesCombinedDownloadStatus?,
) {
    val colors = MaterialTheme.colorScheme
    // Both ends keep x at 0, so the gradient runs vertically, top to bottom.
    val gradientColors = listOf(colors.primaryContainer, colors.surface)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(gradientColors), RoundedCornerShape(16.dp)),
    ) {
        // Padding covers start, end and bottom but not top, so the title row sits against the top
        // edge of the gradient.
        Column(modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the title take all the width the close button leaves, so
                // SpaceBetween has no spare space and the button stays at the end.
                Text(
                    text = stringResource(2132082988),
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp,
                    color = colors.onSurface,
                )
                IconButton(onClick = onClose) {
                    Icon(painterResource(2131230986), contentDescription = null, tint = colors.onSurface)
                }
            }
            Text(text = stringResource(2132083941), fontSize = 15.sp, color = colors.onSurface)
            Spacer(Modifier.height(8.dp))
            // The bar is dialogSpacing tall, so 8f gives 8.dp. With gapSize 0.dp and an empty
            // drawStopIndicator, the track shows no gap and no end marker, and the 4.dp clip
            // rounds its ends.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dialogSpacing.dp)
                    .clip(RoundedCornerShape(4.dp)),
                color = colors.primary,
                trackColor = colors.surfaceVariant,
                gapSize = 0.dp,
                drawStopIndicator = {},
            )
            // remember is keyed on status and progress, so every progress change reruns
            // DownloadStatusText, while equal inputs reuse the stored TextResource.
            val statusText: TextResource by remember(status, progress) { mutableStateOf(DownloadStatusText(status, progress)) }
            Text(
                text = statusText.asString(),
                modifier = Modifier.align(Alignment.Start),
                fontSize = 15.sp,
                color = colors.onSurface,
            )
        }
    }
}
