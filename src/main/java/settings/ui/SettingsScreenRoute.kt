package settings.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import app.settings.compose.SettingsComposables
import kotlin.jvm.functions.Function4
import routing.RouteStateWrapper

internal class SettingsScreenRoute(
    private val title: String,
    private val screenIndex: Int,
    private val onItemClick: (itemName: String) -> Unit
) : Function4<AnimatedContentScope, RouteStateWrapper, Composer, Int, Unit> {
    /**
     * Incoming changed flags are ignored and every editor call passes 0, so the editors never skip
     * from these flags.
     */
    override fun invoke(
        composable: AnimatedContentScope,
        it: RouteStateWrapper,
        composer: Composer,
        changed: Int
    ) {
        // Indexes 0 to 2 pick first name, last name and phone; any other value, including 3 and
        // negatives, opens the employer editor.
        when (screenIndex) {
            0 -> SettingsComposables.editFirstName(title, onItemClick, null, composer, 0)
            1 -> SettingsComposables.editLastName(title, onItemClick, null, composer, 0)
            2 -> SettingsComposables.editPhone(title, onItemClick, null, composer, 0)
            else -> SettingsComposables.editEmployer(title, onItemClick, null, composer, 0)
        }
    }
}
