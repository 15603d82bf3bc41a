package app.darkmode

import androidx.compose.material3.Typography

/** MainTheme's typography: the Material 3 type scale. */
object DarkModeTypography {
    val typography = Typography()
}
