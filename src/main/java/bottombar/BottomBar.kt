/*
 * Lays out a sheet's pages above a fixed action row, and decides whether a press of next pages
 * forward or hands control back to the caller. The pager state is only read here, so the caller
 * owns which page shows. A null pager makes next a plain callback.
 */
package bottombar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.R
import kotlinx.coroutines.launch

/**
 * A sheet's pages above a row of actions. Next moves the pager on a page, and on the last page (or
 * with no pager) calls [onNextClick]; back shows only with [showNavigation].
 */
@Composable
fun BottomBar(
    showNavigation: Boolean,
    pagerState: PagerState?,
    isNextButtonEnabled: Boolean,
    onDismiss: () -> Unit,
    onNextClick: () -> Unit,
    onSaveClick: () -> Unit,
    pages: @Composable () -> Unit,
) {
    // Tied to this composition, so a page animation still running is cancelled once the bar leaves
    // the screen.
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxWidth()) {
        pages()
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Without navigation the row holds only discard and next, so there is no way back from
            // inside the bar.
            if (showNavigation) {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.recording_details_back)) }
            }
            // The discard label is wired to onSaveClick, and it shows in every state.
            TextButton(onClick = onSaveClick) { Text(stringResource(R.string.recording_details_discard)) }
            Button(
                onClick = {
                    if (pagerState != null && pagerState.currentPage < pagerState.pageCount - 1) {
                        // With 3 pages and page 1 (0-based) showing, next animates to page 2. On
                        // page 2 it calls onNextClick instead.
                        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    } else {
                        // Also reached whenever pagerState is null. A disabled button never gets
                        // here, so the caller gates the last step through isNextButtonEnabled.
                        onNextClick()
                    }
                },
                enabled = isNextButtonEnabled,
            ) { Text(stringResource(R.string.recording_details_next)) }
        }
    }
}
