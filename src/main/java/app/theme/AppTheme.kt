/*
 * Supplies a second Material 3 theme with its own core colors and AppShapes, sharing only the
 * dark-mode decision with DarkModeTheme. ThemedContent picks the dark or light scheme from that
 * flag and wraps the content in MaterialTheme.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import app.darkmode.DarkModeTheme

object AppTheme {
    /**
     * Only these core roles are set; every other role falls back to the lightColorScheme defaults,
     * not to DarkModeTheme's colors.
     */
    val lightScheme =
        lightColorScheme(
            // ---- Core ----
            primary = AppColors.lightPrimary,
            onPrimary = AppColors.lightOnPrimary,
            onSecondary = AppColors.lightOnSecondary,
            surface = AppColors.lightSurface,
            onSurface = AppColors.lightOnSurface,
            surfaceVariant = AppColors.lightSurfaceVariant,
            onSurfaceVariant = AppColors.lightOnSurfaceVariant,
            outline = AppColors.lightOutline,
        )

    val darkScheme =
        darkColorScheme(
            // ---- Core ----
            primary = AppColors.darkPrimary,
            onPrimary = AppColors.darkOnPrimary,
            onSecondary = AppColors.darkOnSecondary,
            surface = AppColors.darkSurface,
            onSurface = AppColors.darkOnSurface,
            surfaceVariant = AppColors.darkSurfaceVariant,
            onSurfaceVariant = AppColors.darkOnSurfaceVariant,
            outline = AppColors.darkOutline,
        )

    /**
     * No typography is passed, so MaterialTheme's default parameter applies; the flag defaults to
     * the same stored preference MainTheme reads.
     */
    @Composable
    fun ThemedContent(
        darkTheme: Boolean = DarkModeTheme.isDarkMode(),
        content: @Composable () -> Unit,
    ) = MaterialTheme(
        colorScheme = if (darkTheme) darkScheme else lightScheme,
        shapes = AppShapes.shapes,
        content = content,
    )
}
