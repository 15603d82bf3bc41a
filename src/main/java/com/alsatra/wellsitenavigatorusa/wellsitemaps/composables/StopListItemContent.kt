/*
 * Defines a composable lambda with a LazyItemScope receiver for use inside LazyListScope.items,
 * where index must be a valid position in stops. It resolves a title from the titles map: an Int
 * is a string resource id, a String is used as is, and -1, a missing entry or any other type gives
 * "Stop n" counted from 1. For example, index 2 with no entry becomes "Stop 3". It then draws a
 * full-width 56dp blue button whose border is dark orange when selectedStop has the same index as
 * this stop, and white otherwise.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alsatra.wellsitenavigatorusa.core.designsystem.component.button.AppButton
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem

// Item content for LazyListScope.items
val StopListItemContent: @Composable LazyItemScope.(
    index: Int,
    stops: List<StopsListItem>,
    titles: Map<Int, Any>,
    selectedStop: StopsListItem?,
    onStopClick: (Int, String) -> Unit
) -> Unit = { index, stops, titles, selectedStop, onStopClick ->
    val item = stops[index]
    // An Int title is a string resource id; -1 falls back to the numbered title
    val title = when (val info = titles[index]) {
        is Int -> if (info == -1) "Stop ${index + 1}" else stringResource(info)
        is String -> info
        else -> "Stop ${index + 1}"
    }

    AppButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(56.dp)
            .border(
                width = 1.dp,
                brush = SolidColor(
                    if (selectedStop?.index == item.index)
                        colorResource(id = R.color.dark_orange)
                    else
                        colorResource(id = R.color.color_white)
                ),
                shape = RoundedCornerShape(4.dp)
            ),
        onClick = { onStopClick(index, title) },
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF007AFF)
        )
    ) {
        // The label shows the same resolved title that onStopClick receives, so the text the user
        // taps always matches the value reported with the index.
        Text(text = title)
    }
}
