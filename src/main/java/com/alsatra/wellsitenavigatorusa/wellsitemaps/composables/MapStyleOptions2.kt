/*
 * Draws one selectable map style card inside a row. The style type picks a picture, a label, a
 * label colour and a description string, each remembered per type. Tapping the card reports its
 * type through onStyleSelected, and the caller passes selected back in, which only changes the
 * border colour. The function extends RowScope because the card takes a weighted share of the
 * row's width.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.darkmode.DarkModeConstants
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig.StyleType

@Composable
fun RowScope.StyleOption(modifier: Modifier = Modifier, type: StyleType, selected: Boolean, onStyleSelected: (StyleType) -> Unit) {
        val baseModifier = Modifier
        // Remembered values are recomputed only when the style type changes.
        val iconRes = remember(type) {
            when (type) {
                StyleType.STANDARD -> R.drawable.ic_standard_map
                StyleType.SATELLITE -> R.drawable.ic_satellite_map
                StyleType.SENTINEL -> R.drawable.ic_sentinel_map
            }
        }
        val label = remember(type) {
            when (type) {
                StyleType.STANDARD -> "Standard Map"
                StyleType.SATELLITE -> "Satellite Map"
                StyleType.SENTINEL -> "New Satellite Map"
            }
        }
        // Standard gets black label text; both satellite styles get white.
        val accentColor = remember(type) {
            val color = when (type) {
                StyleType.STANDARD -> Color.Black
                StyleType.SATELLITE -> Color.White
                StyleType.SENTINEL -> Color.White
            }
            color
        }
        // Context is read here rather than inside remember, because remember's calculation block
        // can't make composable reads such as LocalContext.current.
        val context = LocalContext.current as Context
        val description = remember(type) {
            when (type) {
                StyleType.STANDARD -> context.getString(R.string.map_style_standard_description)
                StyleType.SATELLITE -> context.getString(R.string.map_style_satellite_description)
                StyleType.SENTINEL -> context.getString(R.string.map_style_sentinel_hub_description)
            }
        }
        // Width comes from the weighted share of the row and height from the 1.5 ratio, so a
        // 150dp-wide share is 100dp tall before the padding is taken off; the 6dp side padding
        // leaves 12dp between neighbouring cards.
        val styledModifier = baseModifier.aspectRatio(1.5f).weight(1.0f).padding(horizontal = 6.dp, vertical = 8.dp)
        // Because the click action captures the callback, it is also rebuilt when the callback
        // changes.
        val onClick = remember(type, onStyleSelected) { { onStyleSelected(type) } }
        // The selected option is outlined in the style option colour; the others have no outline.
        Card(
            onClick = onClick,
            modifier = modifier.then(styledModifier),
            border = BorderStroke(2.dp, if (selected) DarkModeConstants.StyleOptionColor else Color.Transparent),
            elevation = CardDefaults.cardElevation(0.0f.dp),
        ) {
            Column(Modifier.padding(8.dp)) {
                // The label sits on the map picture, in the colour that reads on it.
                Box(Modifier.fillMaxWidth().weight(1f)) {
                    // The label also serves as the image's content description, so screen readers
                    // announce the style name.
                    Image(painterResource(iconRes), contentDescription = label, modifier = Modifier.fillMaxWidth())
                    Text(label, color = accentColor, style = MaterialTheme.typography.titleSmall, modifier = Modifier.align(Alignment.BottomStart).padding(4.dp))
                }
                // The description is measured as an unweighted child, and the picture box above it
                // gets the rest of the card's height.
                Text(description, style = MaterialTheme.typography.bodySmall)
            }
        }
}
