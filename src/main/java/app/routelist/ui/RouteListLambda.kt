/*
 * Renders the route list screen inside the main theme and tells it to navigate to the splash
 * screen unless the fragment was launched from settings.
 */
package app.routelist.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import app.darkmode.DarkModeTheme
import com.alsatra.wellsitenavigatorusa.presentation.map.route_list.RouteListFragment
import com.alsatra.wellsitenavigatorusa.presentation.ui.RouteListScreen

// The route list screen inside the theme.
@Composable
fun RouteListFragment.RouteListLambda(
    composeView: ComposeView,
) {
    DarkModeTheme.MainTheme(false) {
        val arguments = arguments
        // Null arguments or a missing key count as false, so splash navigation is on by default.
        val launchedFromSettings = arguments?.getBoolean("launchedFromSettings", false) ?: false
        val navController = composeView.findNavController()
        RouteListScreen(navController, navigateToSplashScreen = !launchedFromSettings)
    }
}
