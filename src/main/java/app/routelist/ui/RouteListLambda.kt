package app.routelist.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.platform.ComposeView
import app.darkmode.DarkModeTheme
import app.navigation.NavigationHintHelper
import com.alsatra.wellsitenavigatorusa.presentation.map.route_list.RouteListFragment
import com.alsatra.wellsitenavigatorusa.presentation.ui.RouteListScreen

// Mode 0 wraps the content in the theme; any other mode shows the route list screen.
class RouteListLambda(
    val fragment: RouteListFragment,
    val composeView: ComposeView,
    val mode: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as s_2
        when (mode) {
            0 -> {
                // Composes only when the changed flags do not show skippable input; otherwise the
                // group is skipped.
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    DarkModeTheme.Theme(
                        false,
                        b_2.d(-410601857, true, RouteListLambda(fragment, composeView, 1), composerImpl),
                        composerImpl,
                        48
                    )
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    val arguments = fragment.arguments
                    // Missing arguments or a missing key both count as not launched from settings.
                    val launchedFromSettings = arguments?.getBoolean("launchedFromSettings", false) ?: false
                    val navController = NavigationHintHelper.findNavHostController(composeView)
                    // The third argument is the negation of the flag, so it is true when the
                    // screen was not opened from settings.
                    RouteListScreen.Screen(navController, null, !launchedFromSettings, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
            }
        }
    }
}
