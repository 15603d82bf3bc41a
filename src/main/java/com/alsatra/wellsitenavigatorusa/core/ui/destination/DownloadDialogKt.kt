/*
 * Shows a modal bottom sheet holding a card with one end-aligned download button; dismissing the
 * sheet calls onDismissRequest and pressing the button calls onDownloadClick.
 */
@file:JvmName("DownloadDialogKt")

package com.alsatra.wellsitenavigatorusa.core.ui.destination

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.alsatra.wellsitenavigatorusa.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.sheet.AppModalBottomSheet
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.button.SizeAwareTextButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadDialog(
    onDismissRequest: () -> Unit,
    onDownloadClick: () -> Unit,
) {
    // DownloadDialog holds no visibility state of its own; the caller decides whether it is
    // composed.
    AppModalBottomSheet(
        onDismissRequest = onDismissRequest,
    ) {
        // Card with 10.dp rounded corners, filled with the theme's surface colour.
        Card(
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        ) {
            // 16.dp padding on all sides; full width gives the button's end alignment room to take
            // effect.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
            ) {
                // onDownloadClick is passed straight through; the button does not dismiss the
                // sheet, so the caller handles both.
                SizeAwareTextButton(
                    onClick = onDownloadClick,
                    modifier = Modifier.align(Alignment.End)

                ) {
                    Text(stringResource(R.string.route_download_button))
                }
            }
        }
    }
}
