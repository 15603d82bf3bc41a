/*
 * Draws the route overview content and, after it, four optional layers: a progress dialog, a
 * snackbar, a description sheet and one message dialog. Each screen callback is forwarded to the
 * view model as an event through a single lambda. Visibility comes from the MutableState values
 * passed in plus two fields of the state. Each dismiss writes its own state back so the next
 * recomposition drops that layer, and each confirm button closes its dialog before sending any
 * event.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.RouteOverviewContent
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteOverviewDialog
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.messageDialog
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.unableToLoadRouteDialog

/**
 * Content of the route overview bottom sheet destination: the screen itself plus
 * every dialog or sheet whose visibility is driven by the given states.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun RouteOverviewSheetContent(
    viewModel: RouteOverviewViewModel,
    context: Context,
    sheetOffset: Dp,
    showProgress: MutableState<Boolean>,
    showSnackbar: MutableState<Boolean>,
    showSheet: MutableState<Boolean>,
    dialogState: MutableState<RouteOverviewDialog?>,
    state: RouteOverviewState,
    scrollState: ScrollState,
) {
    // Every screen callback goes to the view model as one of its events.
    val onRouteEvent: (RouteOverviewEvent) -> Unit = { event -> viewModel.onEvent(event) }
    // Both share callbacks send the same OnShareClick event carrying the context, so the view
    // model receives nothing that tells them apart.
    RouteOverviewContent(
        state = state,
        scrollState = scrollState,
        onBackClicked = { onRouteEvent(NavigateBackClick) },
        onShareClicked = { onRouteEvent(OnShareClick(context)) },
        onStartNavigationClicked = { onRouteEvent(StartNavigationClick) },
        // This view model has no edit-stops event.
        onEditStopsClicked = { },
        onDownloadRouteClicked = { onRouteEvent(DownloadRouteClick) },
        onViewStopsClicked = { onRouteEvent(ToggleStopsAndActions) },
        onEndNavigationClicked = { onRouteEvent(EndNavigationClick) },
        onResumeNavigationClicked = { onRouteEvent(ResumeNavigationClick) },
        onShareWithDispatchClicked = { onRouteEvent(OnShareClick(context)) },
        onDescriptionViewMoreClicked = { onRouteEvent(ShowRouteDescriptionClick) },
    )

    // Each optional part is shown only while its state holds a value.
    if (showProgress.value) {
        // Dismissing only clears the local flag, and no event reaches the view model.
        Dialog(onDismissRequest = { showProgress.value = false }) {
            CircularProgressIndicator()
        }
    }

    if (showSnackbar.value) {
        // The ok string labels the action button and the body shows the state title. Tapping the
        // button clears the flag.
        val message = stringResource(R.string.ok)
        Snackbar(
            action = {
                TextButton(onClick = { showSnackbar.value = false }) { Text(message) }
            },
        ) {
            Text(state.title.asString())
        }
    }

    // The sheet stays up while either flag is true, so dismissing must clear both: the local flag
    // directly and the state flag through DismissRouteDescription. Otherwise the sheet would show
    // again on the next recomposition.
    if (showSheet.value || state.showRouteDescription) {
        ModalBottomSheet(
            onDismissRequest = {
                showSheet.value = false
                onRouteEvent(DismissRouteDescription)
            },
        ) {
            Text(state.description.asString())
        }
    }

    // Setting dialogState to null removes whichever dialog is showing on the next recomposition. A
    // null value draws nothing.
    val dialog = dialogState.value
    val onDismiss = { dialogState.value = null }
    when (dialog) {
        null -> Unit

        // Both buttons only close this dialog.
        RouteOverviewDialog.MAP_DOWNLOAD_COMPLETED -> messageDialog(
            onDismissClick = onDismiss,
            onConfirmClick = onDismiss,
            message = stringResource(R.string.route_downloaded_success_banner),
        )

        // Confirm closes the dialog before sending StartNavigationWithSecondaryRouteClick. The
        // negative label comes from a raw resource id.
        RouteOverviewDialog.START_SECONDARY_NAVIGATION -> messageDialog(
            onDismissClick = onDismiss,
            onConfirmClick = {
                onDismiss()
                onRouteEvent(StartNavigationWithSecondaryRouteClick)
            },
            message = stringResource(R.string.route_overview_start_secondary_navigation),
            negativeAction = stringResource(2132082852),
        )

        // This dialog has only a confirm path. It closes the dialog and sends NavigateBackClick,
        // leaving the screen through the same event as the back button.
        RouteOverviewDialog.UNABLE_TO_LOAD_ROUTE -> unableToLoadRouteDialog(
            onConfirmClick = {
                onDismiss()
                onRouteEvent(NavigateBackClick)
            },
        )

        // The end navigation dialog takes only a confirm callback.
        RouteOverviewDialog.END_NAVIGATION -> messageDialog(
            onDismissClick = onDismiss,
            onConfirmClick = {
                onDismiss()
                onRouteEvent(EndNavigationEvent)
            },
            message = stringResource(R.string.cmn_end_navigation),
        )

        // The offline end navigation dialog asks to end navigation.
        RouteOverviewDialog.OFFLINE_END_NAVIGATION -> messageDialog(
            onDismissClick = onDismiss,
            onConfirmClick = {
                onDismiss()
                onRouteEvent(EndNavigationEvent)
            },
            message = stringResource(R.string.cmn_end_navigation),
        )

        // As with the completed dialog, both buttons only close it. The message comes from a raw
        // resource id.
        RouteOverviewDialog.MAP_DOWNLOAD_FAILED -> messageDialog(
            onDismissClick = onDismiss,
            onConfirmClick = onDismiss,
            message = stringResource(2132083327),
        )
    }
}
