package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp

/**
 * Icons of the media player and feedback views. Placeholder art: one solid shape each on a 24 by
 * 24 viewport, or the matching material icon where the core set has one.
 */
object FeedbackIcons {
    val play: ImageVector = Icons.Filled.PlayArrow
    val pause: ImageVector = solid("Pause", "M6,5h4v14h-4z M14,5h4v14h-4z")
    val stop: ImageVector = solid("Stop", "M6,6h12v12h-12z")
    val muted: ImageVector = solid("Muted", "M3,9h4l5,-5v16l-5,-5h-4z")
    val unmuted: ImageVector = solid("Unmuted", "M3,9h4l5,-5v16l-5,-5h-4z M15,7h2v10h-2z M19,4h2v16h-2z")
    val Check: ImageVector = Icons.Filled.Check
    val itemIcon: ImageVector = Icons.Filled.Place
    val notificationIcon: ImageVector = Icons.Filled.Notifications

    private fun solid(name: String, pathData: String): ImageVector =
        ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
            .addPath(PathParser().parsePathString(pathData).toNodes(), fill = SolidColor(Color.Black))
            .build()
}
