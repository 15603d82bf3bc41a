/*
 * Shows a TextResource in a Material 3 Text by first turning it into an AnnotatedString, so its
 * styled spans are kept; every other parameter is passed to Text unchanged.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.toAnnotatedString

/**
 * A Text showing a TextResource, resolved in the composition with its bold and italic parts.
 */
@Composable
fun ResourceText(
    text: TextResource,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    // The defaults leave the choice to Text: Unspecified colour and size, and null weight and
    // alignment, fall back to the text style, and Int.MAX_VALUE lines means the text is never cut
    // off.
    Text(
        text = text.toAnnotatedString(),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = maxLines,
    )
}
