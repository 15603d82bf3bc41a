package app.darkmode

import androidx.compose.ui.graphics.Color

/**
 * The colors of DarkModeTheme's light and dark schemes: a blue accent on white surfaces in light
 * mode, a lighter blue on near-black surfaces in dark mode.
 */
object DarkModeColors {
    val lightPrimary = Color(0xFF1565C0)
    val lightOnPrimary = Color(0xFFFFFFFF)
    val lightTertiaryContainer = Color(0xFFE3F2FD)
    val lightOnTertiaryContainer = Color(0xFF0D47A1)
    val lightBackground = Color(0xFFFFFFFF)
    val lightOnSurface = Color(0xFF1B1B1F)
    val lightOnSurfaceVariant = Color(0xFF5F6368)
    val lightInverseSurface = Color(0xFF303033)
    val lightInverseOnSurface = Color(0xFFF2F2F2)
    val lightError = Color(0xFFD32F2F)
    val lightOutline = Color(0xFF79747E)
    val lightOutlineVariant = Color(0xFFCAC4D0)
    val lightSurfaceBright = Color(0xFFFFFFFF)
    val lightSurfaceContainer = Color(0xFFF3F4F6)
    val lightSurfaceContainerHigh = Color(0xFFECEDEF)
    val lightSurfaceContainerHighest = Color(0xFFE3E4E7)
    val lightSurfaceContainerLow = Color(0xFFF8F9FA)

    val darkPrimary = Color(0xFF90CAF9)
    val darkOnPrimary = Color(0xFF0D2A4A)
    val darkTertiaryContainer = Color(0xFF1E3A5F)
    val darkOnTertiaryContainer = Color(0xFFBBDEFB)
    val darkBackground = Color(0xFF121212)
    val darkOnSurface = Color(0xFFE6E6E6)
    val darkOnSurfaceVariant = Color(0xFFB0B3B8)
    val darkInverseSurface = Color(0xFFE6E6E6)
    val darkInverseOnSurface = Color(0xFF1E1E1E)
    val darkError = Color(0xFFEF9A9A)
    val darkOutline = Color(0xFF938F99)
    val darkOutlineVariant = Color(0xFF49454F)
    val darkSurfaceBright = Color(0xFF3A3A3C)
    val darkSurfaceContainer = Color(0xFF1E1E1E)
    val darkSurfaceContainerHigh = Color(0xFF28282A)
    val darkSurfaceContainerHighest = Color(0xFF323235)
    val darkSurfaceContainerLow = Color(0xFF1A1A1A)
    val darkPrimaryFixed = Color(0xFF64B5F6)

    // The colours of a text field's "count/max" label, the same in light and dark mode: grey, and
    // the error red once the limit is reached.
    val counterText = lightOnSurfaceVariant
    val counterLimitText = lightError
}
