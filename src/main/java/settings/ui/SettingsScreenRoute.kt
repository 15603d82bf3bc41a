package settings.ui

import androidx.compose.runtime.Composable

/**
 * One profile editor of the settings navigation, chosen by screenIndex, showing title (the current
 * value) and reporting the saved value to onItemClick.
 */
@Composable
internal fun SettingsScreenRoute(
    title: String,
    screenIndex: Int,
    onItemClick: (itemName: String) -> Unit
) {
    // Indexes 0 to 2 pick first name, last name and phone; any other value, including 3 and
    // negatives, opens the employer editor.
    when (screenIndex) {
        0 -> SettingsComposables.editFirstName(title, onItemClick, null)
        1 -> SettingsComposables.editLastName(title, onItemClick, null)
        2 -> SettingsComposables.editPhone(title, onItemClick, null)
        else -> SettingsComposables.editEmployer(title, onItemClick, null)
    }
}
