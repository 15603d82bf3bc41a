package app.darkmode

import androidx.compose.ui.graphics.Color

/**
 * Fixed colours of the media buttons and icons, the same in light and dark mode: the accent blue
 * of DarkModeColors on its light tint, grey when disabled.
 */
object ThemeColors {
    val buttonContainer = DarkModeColors.lightTertiaryContainer
    val buttonContent = DarkModeColors.lightPrimary
    val buttonDisabled = Color.Gray
    val iconTint = DarkModeColors.lightPrimary
    val disabledTrackColor = Color.LightGray
}

// The tint of an option icon that cannot be chosen.
val DisabledIconTint = Color.Gray

// The colour of a label that stands out from the text beside it, such as the last sync label.
val HighlightColor = DarkModeColors.lightPrimary
