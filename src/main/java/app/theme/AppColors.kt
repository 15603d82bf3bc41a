package app.theme

import androidx.compose.ui.graphics.Color

/** The colors of AppTheme's light and dark schemes. */
object AppColors {
    val lightPrimary = Color(0xFF1565C0)
    val lightOnPrimary = Color(0xFFFFFFFF)
    val lightOnSecondary = Color(0xFFFFFFFF)
    val lightSurface = Color(0xFFFFFFFF)
    val lightOnSurface = Color(0xFF1B1B1F)
    val lightSurfaceVariant = Color(0xFFF3F4F6)
    val lightOnSurfaceVariant = Color(0xFF5F6368)
    val lightOutline = Color(0xFF79747E)

    val darkPrimary = Color(0xFF90CAF9)
    val darkOnPrimary = Color(0xFF0D2A4A)
    val darkOnSecondary = Color(0xFF0D2A4A)
    val darkSurface = Color(0xFF121212)
    val darkOnSurface = Color(0xFFE6E6E6)
    val darkSurfaceVariant = Color(0xFF28282A)
    val darkOnSurfaceVariant = Color(0xFFB0B3B8)
    val darkOutline = Color(0xFF938F99)
}

/** Text and icon colour on the yellow off-route banner: the dark of the warning sign's mark. */
val BannerContentColor = Color(0xFF455173)

// The pill behind a folder's route count: the light surface variant with an outline.
val FolderBadgeBackground = AppColors.lightSurfaceVariant
val FolderBadgeBorder = AppColors.lightOutline
