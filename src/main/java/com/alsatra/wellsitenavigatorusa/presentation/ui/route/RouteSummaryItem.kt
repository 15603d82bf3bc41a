/*
 * Draws one route row of the list: a one-line title, an optional folder label and a description of
 * up to two lines, with an options button at the end and a divider below. The row tap builds a
 * RouteSummaryClickAction from the callback, summary and download and invokes it. The options
 * button calls onViewOptionsClicked directly with the same summary and download.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload

/**
 * One route of the list: its name, its primary folder and its description; the row and its options
 * button hand the route and its latest download on.
 */
@Composable
fun routeSummaryItem(
    modifier: Modifier?,
    summary: RouteSummary,
    onViewOptionsClicked: (routeSummary: RouteSummary, routeDownload: RouteDownload?) -> Unit,
    download: RouteDownload?,
) {
    // A null modifier falls back to the empty Modifier, so callers may pass null. clickable comes
    // before padding, so the 16 dp and 12 dp padding is part of the touch area.
    Row(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .clickable(onClick = { RouteSummaryClickAction(onViewOptionsClicked, summary, download).invoke() })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column only the width the icon button leaves, so long names
        // are cut with an ellipsis instead of pushing the button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = summary.data.name.asString(),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The folder label and its 4 dp spacer appear only when primaryFolderName is not null,
            // so rows without a folder are shorter.
            summary.data.primaryFolderName?.let { folderName ->
                Spacer(Modifier.height(4.dp))
                FolderLabel(folderName.asString())
            }
            Spacer(Modifier.height(4.dp))
            Text(
                text = summary.data.description.asString(),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Skips RouteSummaryClickAction and calls the callback itself, with a download that may be
        // null.
        IconButton(onClick = { onViewOptionsClicked(summary, download) }) {
            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
        }
    }
    // Emitted after the Row as its sibling, so it lies outside the row's click area and padding
    // and spans the full width the caller gives.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}
