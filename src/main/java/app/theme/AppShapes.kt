/*
 * Holds the Material shapes that AppTheme uses for small, medium and large components.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

/** The corner radii of AppTheme's shapes. */
object AppShapes {
    /**
     * Sizes not given here (extraSmall, extraLarge) keep the Material3 defaults.
     */
    val shapes =
        Shapes(
            small = RoundedCornerShape(8.dp),
            medium = RoundedCornerShape(12.dp),
            large = RoundedCornerShape(16.dp),
        )
}
