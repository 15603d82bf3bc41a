/*
 * Draws a success banner inside a Column: an outer full-width row filled with the container color
 * holds an inner padded row that puts a circular icon badge and the message side by side,
 * vertically centered and 12dp apart. Each Long color becomes a Compose Color by reinterpreting
 * its bits as ULong on every composition, so stored values must already be in Color's packed form.
 */
package app.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import icons.FeedbackIcons

/**
 * Card content that shows a check icon next to a message.
 * The colors are packed Compose color values.
 */
class SuccessCardContent(
    private val containerColor: Long,
    private val iconBackgroundColor: Long,
    private val textColor: Long,
    private val message: String,
) {
    /**
     * An operator extension on ColumnScope, so it is called from inside a Column's content with
     * this object in scope, for example with(card) { invoke() }.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Padding comes before background, so the fill starts 12dp in from the start edge and that
        // strip shows whatever lies behind the card.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp)
                    .background(Color(containerColor.toULong())),
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .background(Color(iconBackgroundColor.toULong()), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The tint is white whatever colors were passed; the 14dp icon centered in the
                    // 24dp circle leaves 5dp on each side.
                    Icon(
                        imageVector = FeedbackIcons.Check,
                        contentDescription = "Success",
                        tint = Color(androidx.compose.ui.graphics.Color.White.value),
                        modifier = Modifier.size(14.dp),
                    )
                }
                Text(
                    text = message,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color(textColor.toULong()),
                )
            }
        }
    }
}
