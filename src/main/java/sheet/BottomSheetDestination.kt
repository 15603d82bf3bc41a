package sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationEffectsCollector
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationState
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationViewModel

/**
 * The route navigation screen's scaffold: collects the view model's one-shot effects (back,
 * finish, hiding the sheet when navigation ends), shows the sheet for the current state and, over
 * the padded content, a loading dialog while the screen is loading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetDestination(
    scaffoldState: BottomSheetScaffoldState,
    sheetContent: @Composable (RouteNavigationState) -> Unit,
    viewModel: RouteNavigationViewModel,
    content: @Composable () -> Unit,
    onBackPress: () -> Unit,
    onFinishActivity: () -> Unit,
    sheetState: SheetState,
) {
    LaunchedEffect(Unit) {
        RouteNavigationEffectsCollector(viewModel, onBackPress, onFinishActivity, sheetState).invoke(this)
    }
    val uiState by viewModel.stateFlow.collectAsState()
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetContent = { sheetContent(uiState) },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            if (uiState.isLoading) {
                Dialog(onDismissRequest = {}) { CircularProgressIndicator() }
            }
            content()
        }
    }
}
