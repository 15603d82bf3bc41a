/*
 * Wraps the settings navigation in a Scaffold whose top bar has an empty title and only a back
 * arrow. The arrow does not pop nav itself. It hands selectedDestination to onBack, so the caller
 * decides where back leads from the destination in view. SettingsScreenContent receives the view
 * model, nav controller, items, client ID, cache stats and the Scaffold's inner padding.
 */
package settings.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.CacheStats
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel

/**
 * The settings screen: a top bar whose back button reports the selected destination to onBack,
 * over the settings navigation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    nav: NavHostController,
    selectedDestination: Any,
    onBack: (Any) -> Unit,
    items: List<SettingSectionData>,
    viewModel: SettingsViewModel,
    modifier: Modifier?,
    clientId: String,
    onCopyClientId: () -> Unit,
    cacheStats: CacheStats,
) {
    // A null modifier falls back to Modifier. The content below gets a fresh Modifier, so the
    // caller's modifier applies only to the Scaffold.
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            TopAppBar(
                title = { Row {} },
                navigationIcon = {
                    IconButton(onClick = { onBack(selectedDestination) }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { innerPadding ->
        SettingsScreenContent(viewModel, nav, items, Modifier, clientId, onCopyClientId, cacheStats, innerPadding)
    }
}
