package settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.CacheStats

/**
 * The settings screen's own navigation: home, four profile editors and reset password, each keyed
 * by its route class.
 */
@Composable
internal fun SettingsNavGraph(
    nav: NavHostController,
    sections: List<SettingSectionData>,
    onBack: () -> Unit, title: String, onClose: () -> Unit, sectionConfig: CacheStats,
    firstTitle: String, onFirstItemClick: (itemName: String) -> Unit,
    secondTitle: String, onSecondItemClick: (itemName: String) -> Unit,
    thirdTitle: String, onThirdItemClick: (itemName: String) -> Unit,
    fourthTitle: String, onFourthItemClick: (itemName: String) -> Unit,
    contentBuilder: (String, String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    NavHost(nav, startDestination = RoutingHome, modifier = modifier) {
        // Home shows the shared sections with back, close and cache stats.
        composable<RoutingHome> {
            SettingsComposables.settingsScreen(sections, onBack, null, title, onClose, sectionConfig)
        }

        // Route 1: First Name
        // Screen index 0 makes SettingsScreenRoute open the first-name editor with the first title
        // and callback; a saved value returns to the list.
        composable<RoutingFirstName> {
            SettingsScreenRoute(firstTitle, 0) { onFirstItemClick(it); nav.popBackStack() }
        }

        // Route 2: Last Name
        // Index 1 selects the last-name editor; the title and callback must stay paired with this
        // route.
        composable<RoutingLastName> {
            SettingsScreenRoute(secondTitle, 1) { onSecondItemClick(it); nav.popBackStack() }
        }

        // Route 3: Phone
        // Index 2 selects the phone editor for the phone route.
        composable<RoutingPhone> {
            SettingsScreenRoute(thirdTitle, 2) { onThirdItemClick(it); nav.popBackStack() }
        }

        // Route 4: Employer
        // Index 3 reaches the employer branch, which also catches every index the route class does
        // not list.
        composable<RoutingEmployer> {
            SettingsScreenRoute(fourthTitle, 3) { onFourthItemClick(it); nav.popBackStack() }
        }

        // Route 5: Reset Password
        // Reset password hands the three entered passwords to the caller's callback instead of a
        // SettingsScreenRoute.
        composable<RoutingResetPassword> {
            SettingsComposables.changePassword { current, new, confirm ->
                contentBuilder(current, new, confirm)
                nav.popBackStack()
            }
        }
    }
}
