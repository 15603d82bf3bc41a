package com.alsatra.wellsitenavigatorusa.core.designsystem.theme

import androidx.compose.runtime.Composable
import app.darkmode.DarkModeTheme

/**
 * The app's Compose theme: DarkModeTheme's MainTheme, dark when the stored dark mode flag is set
 * unless a caller passes darkTheme.
 */
@Composable
fun AlsaTraWellSiteNavigatorUSATheme(
    darkTheme: Boolean = DarkModeTheme.isDarkMode(),
    content: @Composable () -> Unit,
) = DarkModeTheme.MainTheme(darkTheme, content)
