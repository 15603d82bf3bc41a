/*
 * Builds the app's Material 3 theme from two fixed color schemes and picks one with a dark-mode
 * flag. MainTheme wraps content in MaterialTheme with the chosen scheme, DarkModeShapes and
 * DarkModeTypography, and by default gets the flag from isDarkMode. isDarkMode follows the system
 * night setting in previews and otherwise reads a stored boolean through the DarkModeStore
 * singleton.
 */
package app.darkmode

import android.content.Context
import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

object DarkModeTheme {
    /**
     * Roles left out keep lightColorScheme's defaults; background, surface and
     * surfaceContainerLowest all share lightBackground.
     */
    val lightScheme =
        lightColorScheme(
            primary = DarkModeColors.lightPrimary,
            onPrimary = DarkModeColors.lightOnPrimary,
            onPrimaryContainer = DarkModeColors.lightPrimary,
            inversePrimary = DarkModeColors.lightPrimary,
            tertiaryContainer = DarkModeColors.lightTertiaryContainer,
            onTertiaryContainer = DarkModeColors.lightOnTertiaryContainer,
            background = DarkModeColors.lightBackground,
            surface = DarkModeColors.lightBackground,
            onSurface = DarkModeColors.lightOnSurface,
            onSurfaceVariant = DarkModeColors.lightOnSurfaceVariant,
            inverseSurface = DarkModeColors.lightInverseSurface,
            inverseOnSurface = DarkModeColors.lightInverseOnSurface,
            error = DarkModeColors.lightError,
            outline = DarkModeColors.lightOutline,
            outlineVariant = DarkModeColors.lightOutlineVariant,
            surfaceBright = DarkModeColors.lightSurfaceBright,
            surfaceContainer = DarkModeColors.lightSurfaceContainer,
            surfaceContainerHigh = DarkModeColors.lightSurfaceContainerHigh,
            surfaceContainerHighest = DarkModeColors.lightSurfaceContainerHighest,
            surfaceContainerLow = DarkModeColors.lightSurfaceContainerLow,
            surfaceContainerLowest = DarkModeColors.lightBackground,
            primaryFixed = DarkModeColors.lightPrimary,
        )

    /**
     * Unlike the light scheme, onPrimaryContainer and inversePrimary reuse darkOnPrimary, and
     * surfaceContainerLowest reuses darkSurfaceContainer rather than the background.
     */
    val darkScheme =
        darkColorScheme(
            primary = DarkModeColors.darkPrimary,
            onPrimary = DarkModeColors.darkOnPrimary,
            onPrimaryContainer = DarkModeColors.darkOnPrimary,
            inversePrimary = DarkModeColors.darkOnPrimary,
            tertiaryContainer = DarkModeColors.darkTertiaryContainer,
            onTertiaryContainer = DarkModeColors.darkOnTertiaryContainer,
            background = DarkModeColors.darkBackground,
            surface = DarkModeColors.darkBackground,
            onSurface = DarkModeColors.darkOnSurface,
            onSurfaceVariant = DarkModeColors.darkOnSurfaceVariant,
            inverseSurface = DarkModeColors.darkInverseSurface,
            inverseOnSurface = DarkModeColors.darkInverseOnSurface,
            error = DarkModeColors.darkError,
            outline = DarkModeColors.darkOutline,
            outlineVariant = DarkModeColors.darkOutlineVariant,
            surfaceBright = DarkModeColors.darkSurfaceBright,
            surfaceContainer = DarkModeColors.darkSurfaceContainer,
            surfaceContainerHigh = DarkModeColors.darkSurfaceContainerHigh,
            surfaceContainerHighest = DarkModeColors.darkSurfaceContainerHighest,
            surfaceContainerLow = DarkModeColors.darkSurfaceContainerLow,
            surfaceContainerLowest = DarkModeColors.darkSurfaceContainer,
            primaryFixed = DarkModeColors.darkPrimaryFixed,
        )

    /**
     * The default argument is evaluated in the caller's composition, so passing darkTheme
     * explicitly skips the preference read.
     */
    @Composable
    fun MainTheme(
        darkTheme: Boolean = isDarkMode(),
        content: @Composable () -> Unit,
    ) = MaterialTheme(
        colorScheme = if (darkTheme) darkScheme else lightScheme,
        shapes = DarkModeShapes.shapes,
        typography = DarkModeTypography.typography,
        content = content,
    )

    // Previews follow the system night mode, the running app reads the stored preference
    @Composable
    fun isDarkMode(): Boolean {
        // LocalInspectionMode is true only when rendering in a preview or inspection tool, so this
        // branch never touches SharedPreferences.
        if (LocalInspectionMode.current) {
            val configuration = LocalConfiguration.current
            // Masking uiMode keeps only the night bits, so other flags set in uiMode do not affect
            // the comparison.
            return (configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) ==
                Configuration.UI_MODE_NIGHT_YES
        }
        val context = LocalContext.current
        // DarkModeStore.get returns one shared instance built from the application context, so the
        // read below does not depend on which Activity supplied LocalContext.
        val store = DarkModeStore.get(context)
        // A missing key yields false, so the light scheme is used until the flag is saved; this is
        // a plain read, not Compose state, so changing the preference does not by itself cause
        // recomposition.
        return store.appContext
            .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            .getBoolean("key_dark_mode", false)
    }
}
