package app.darkmode

import androidx.compose.ui.graphics.Color

/**
 * Fixed colours of the navigation banners and the map style options, the same in light and dark
 * mode: the yellow of the warning sign behind messages such as off-route, the accent blue behind
 * the status banner and on the selected style option, and the inverse surface behind context.
 */
object DarkModeConstants {
    val MessageBannerColor = Color(0xFFFEC357)
    val StatusBannerColor = DarkModeColors.lightPrimary
    val ContextBannerColor = DarkModeColors.lightInverseSurface
    val StyleOptionColor = DarkModeColors.lightPrimary
}
