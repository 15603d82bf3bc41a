package settings.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.CacheStats
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsCallback2
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsLoadingAction
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel

/**
 * Body of the settings scaffold: the settings navigation with the profile values and the
 * callbacks that save them.
 */
@Composable
internal fun SettingsScreenContent(
    viewModel: SettingsViewModel, state: NavHostController, items: List<SettingSectionData>, modifier: Modifier, selectedKey: String,
    onBack: () -> Unit, sectionConfig: CacheStats,
    innerPadding: PaddingValues,
) {
    // Each callback is kept in the composition and recreated when the view model changes
    val onFirstNameChange: (String) -> Unit = remember(viewModel) { SettingsCallback2(viewModel, 9) }
    val onLastNameChange: (String) -> Unit = remember(viewModel) { SettingsCallback2(viewModel, 10) }
    val onPhoneChange: (String) -> Unit = remember(viewModel) { SettingsCallback2(viewModel, 11) }
    val onEmployerChange: (String) -> Unit = remember(viewModel) { SettingsCallback2(viewModel, 12) }
    // This slot stores a three-string callback, used for the password change, rather than a
    // one-string setter.
    val onContactDetails: (String, String, String) -> Unit = remember(viewModel) {
        { current, new, confirm -> viewModel.changePassword(current, new, confirm) }
    }
    val onLoading = remember(viewModel) { SettingsLoadingAction(viewModel, 1) }

    // Null field values become empty strings so the screen always receives text.
    val firstName = viewModel.firstName.value ?: ""
    val lastName = viewModel.lastName.value ?: ""
    val phone = viewModel.phone.value ?: ""
    val employer = viewModel.employer.value ?: ""

    SettingsNavGraph(
        state,
        items,
        { onLoading.invoke() },
        selectedKey,
        onBack,
        sectionConfig,
        firstName,
        onFirstNameChange,
        lastName,
        onLastNameChange,
        phone,
        onPhoneChange,
        employer,
        onEmployerChange,
        onContactDetails,
        modifier.padding(innerPadding),
    )
}
