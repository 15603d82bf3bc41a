package app.darkmode

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.ZeroCornerSize
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/** The corner radii of MainTheme's shapes. */
object DarkModeShapes {
    val shapes =
        Shapes(
            extraSmall = RoundedCornerShape(4.dp),
            small = RoundedCornerShape(8.dp),
            medium = RoundedCornerShape(12.dp),
            large = RoundedCornerShape(16.dp),
            extraLarge = RoundedCornerShape(25.dp),
        )

    // The text fields' shapes: a filled field rounds only the top corners of extraSmall, an
    // outlined field all four.
    val textFieldShape = shapes.extraSmall.copy(bottomStart = ZeroCornerSize, bottomEnd = ZeroCornerSize)
    val outlinedShape = shapes.extraSmall
}
