/*
 * Returns the body of the off-route banner as a ColumnScope lambda, so it can fill any container
 * whose content slot is column-scoped. When it runs, it lays out a 64 dp icon, a 16 dp gap, and a
 * column holding the fixed off-route title over the caller's message. The caller's modifier
 * applies to the outer row only, before the full width and 16 dp padding are added. The icon and
 * both texts share BannerContentColor.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alsatra.wellsitenavigatorusa.R

import icons.BannerIcon
import app.theme.BannerContentColor

/**
 * Content of the off-route banner card: an icon next to the off-route title and the message [messageRes].
 */
fun offRouteBannerContent(
    modifier: Modifier,
    @StringRes messageRes: Int,
): @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon
        Icon(
            imageVector = BannerIcon,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = BannerContentColor,
        )
        // Horizontal gap between the icon and the text column.
        Spacer(modifier = Modifier.width(16.dp))
        // Title and message stack vertically to the right of the icon and are vertically centered
        // with it by the row's alignment.
        Column {
            // Title
            Text(
                text = stringResource(R.string.off_route_title),
                fontWeight = FontWeight.SemiBold,
                fontSize = 32.sp,
                color = BannerContentColor,
            )
            // 8 dp separates the 32 sp title from the 20 sp message.
            Spacer(modifier = Modifier.height(8.dp))
            // Info text
            Text(
                text = stringResource(messageRes),
                fontWeight = FontWeight.Medium,
                fontSize = 20.sp,
                color = BannerContentColor,
            )
        }
    }
}
