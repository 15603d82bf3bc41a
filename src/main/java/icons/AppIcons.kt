package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp

/**
 * Icons the screens name: the drawn ones come from IconLibrary; the rest are the matching material
 * icon, or one solid shape where the core set has none.
 */
object AppIcons {
    val TrailingIcon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    val clearIcon: ImageVector = Icons.Filled.Clear
    val Dot: ImageVector =
        ImageVector.Builder("Dot", 8.dp, 8.dp, 8f, 8f)
            .addPath(PathParser().parsePathString("M4,0a4,4 0 1,1 0,8a4,4 0 1,1 0,-8z").toNodes(), fill = SolidColor(Color.Black))
            .build()
}

object DownloadIcons {
    val download: ImageVector = IconLibrary.downloadIcon
}

object DoneIcons {
    val done: ImageVector = IconLibrary.successIcon
}

// The off-route banner's warning triangle.
val BannerIcon: ImageVector = IconLibrary.warningIcon

val DownloadCompletedIcon: ImageVector = IconLibrary.successIcon
