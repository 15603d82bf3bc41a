package settings.ui

import androidx.compose.runtime.internal.a_2
import androidx.navigation.compose.l_2
import com.alsatra.wellsitenavigatorusa.presentation.map.MapComposeLambda
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.CacheStats
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import routing.SetFollowingCameraAction
import routes.RoutingEmployer
import routes.RoutingFirstName
import routes.RoutingHome
import routes.RoutingLastName
import routes.RoutingPhone
import routes.RoutingResetPassword

internal class SettingsNavGraph(
    private val sections: List<SettingSectionData>,
    private val onBack: () -> Unit, private val title: String, private val onClose: () -> Unit, private val sectionConfig: CacheStats,
    private val firstTitle: String, private val onFirstItemClick: (itemName: String) -> Unit,
    private val secondTitle: String, private val onSecondItemClick: (itemName: String) -> Unit,
    private val thirdTitle: String, private val onThirdItemClick: (itemName: String) -> Unit,
    private val fourthTitle: String, private val onFourthItemClick: (itemName: String) -> Unit,
    private val contentBuilder: Function3<*, *, *, *>
) : Function1<SetFollowingCameraAction, Unit> {
    /**
     * Registers six destinations on the builder: home, four profile editors and reset password,
     * each keyed by its route class.
     */
    override fun invoke(builder: SetFollowingCameraAction) {
        // Home reuses the map lambda with the shared sections, back, close and cache stats; the
        // trailing 1 selects its variant.
        l_2.g(builder, RoutingHome::class, emptyMap(), emptyList(), a_2(536081081, MapComposeLambda(
            sections,
            onBack, title, onClose, sectionConfig, 1
        ), true))

        // Route 1: First Name
        val firstNameRoute = SettingsScreenRoute(firstTitle, 0, onFirstItemClick)
        // Screen index 0 makes SettingsScreenRoute open the first-name editor with the first title
        // and callback.
        l_2.g(
            builder,
            RoutingFirstName::class,
            emptyMap(),
            emptyList(),
            a_2(2144271280, firstNameRoute, true)
        )

        // Route 2: Last Name
        val lastNameRoute = SettingsScreenRoute(secondTitle, 1, onSecondItemClick)
        // Index 1 selects the last-name editor; the title and callback must stay paired with this
        // route.
        l_2.g(
            builder,
            RoutingLastName::class,
            emptyMap(),
            emptyList(),
            a_2(-1573500303, lastNameRoute, true)
        )

        // Route 3: Phone
        val phoneRoute = SettingsScreenRoute(thirdTitle, 2, onThirdItemClick)
        // Index 2 selects the phone editor for the phone route.
        l_2.g(
            builder,
            RoutingPhone::class,
            emptyMap(),
            emptyList(),
            a_2(-996304590, phoneRoute, true)
        )

        // Route 4: Employer
        val employerRoute = SettingsScreenRoute(fourthTitle, 3, onFourthItemClick)
        // Index 3 reaches the employer branch, which also catches every index the route class does
        // not list.
        l_2.g(
            builder,
            RoutingEmployer::class,
            emptyMap(),
            emptyList(),
            a_2(-419108877, employerRoute, true)
        )

        // Route 5: Reset Password
        val contentRoute = androidx.sqlite.db.framework.a_2(contentBuilder, 2)
        // Reset password wraps the caller's content builder instead of a SettingsScreenRoute, so
        // its UI comes entirely from outside.
        l_2.g(
            builder,
            RoutingResetPassword::class,
            emptyMap(),
            emptyList(),
            a_2(158086836, contentRoute, true)
        )
    }
}
