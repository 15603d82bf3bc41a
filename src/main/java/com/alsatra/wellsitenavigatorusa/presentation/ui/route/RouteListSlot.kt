/*
 * Returns row content for a bottom sheet option that draws the given icon at 18dp, centred
 * vertically in the row. The icon has no content description, so it is left out of accessibility
 * text.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus

// Icon content of a RouteListBottomSheetOption row, tinted by the route's download status
fun routeListBottomSheetOptionIcon(
    status: RouteTilesCombinedDownloadStatus?,
    icon: ImageVector,
): @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = icon,
        contentDescription = null,
        tint = if (status == RouteTilesCombinedDownloadStatus.DOWNLOADED) {
            // A downloaded route keeps the vector's own colours, because an unspecified tint
            // applies no colour filter.
            Color.Unspecified
        } else {
            // Any other status, including null, tints the icon with the theme's onSurface colour.
            MaterialTheme.colorScheme.onSurface
        },
        modifier = Modifier.size(18.dp).align(Alignment.CenterVertically),
    )
}
