/*
 * Six composables wrap the shared AlertDialogContent, each fixing the title, body and button
 * labels of one route overview prompt and passing the caller's callbacks through. Labels are read
 * from string resources during composition. The exceptions are messageDialog, whose body and
 * optional negative label come from the caller, and routeNotFoundDialog, which formats the route
 * name into a resource string. The two single-button dialogs pass an empty dismiss label, turn
 * dialogDismissEnabled off and send the dismiss request to onConfirmClick, so closing them acts
 * like pressing confirm.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.alsatra.wellsitenavigatorusa.core.common.text.IdWithArgTextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.AlertDialogContent
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun clearHistoryDialog(
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    // Back or outside taps go to onDismissClick, the same as the dismiss button;
    // dialogDismissEnabled is not passed, so whatever default AlertDialogContent declares applies.
    AlertDialogContent(
        title = stringResource(id = 2132083035),
        text = stringResource(id = 2132083034),
        confirmButtonText = stringResource(id = 2132083031),
        dismissButtonText = stringResource(id = 2132082852),
        onConfirmClick = onConfirmClick,
        onDismissClick = onDismissClick,
        onDismissRequest = onDismissClick,
    )
}

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun routeNotFoundDialog(
    onConfirmClick: () -> Unit,
    routeName: String,
) {
    // routeName is the only format argument of the body resource and asString() resolves it during
    // composition; all three callbacks are onConfirmClick, so every way out runs the same action.
    AlertDialogContent(
        title = stringResource(id = 2132083322),
        text = IdWithArgTextResource(
            2132083323,
            arrayOf(routeName)
        ).asString(),
        confirmButtonText = stringResource(id = 2132083527),
        dismissButtonText = "",
        onConfirmClick = onConfirmClick,
        onDismissClick = onConfirmClick,
        onDismissRequest = onConfirmClick,
        dialogDismissEnabled = false
    )
}

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun messageDialog(
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
    message: String,
    negativeAction: String = ""
) {
    // dialogDismissEnabled follows negativeAction: the default "" gives a confirm-only dialog with
    // dismissal off, while passing a label such as "Cancel" shows it as the dismiss button and
    // enables dismissal, both routed to onDismissClick.
    AlertDialogContent(
        title = stringResource(id = 2132083325),
        text = message,
        confirmButtonText = stringResource(id = 2132083527),
        dismissButtonText = negativeAction,
        onConfirmClick = onConfirmClick,
        onDismissClick = onDismissClick,
        onDismissRequest = onDismissClick,
        dialogDismissEnabled = negativeAction.isNotEmpty()
    )
}

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun saveRouteDialog(
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    // Uses the same title and button resource ids as clearHistoryDialog and differs only in the
    // body resource.
    AlertDialogContent(
        title = stringResource(id = 2132083035),
        text = stringResource(id = 2132083525),
        confirmButtonText = stringResource(id = 2132083031),
        dismissButtonText = stringResource(id = 2132082852),
        onConfirmClick = onConfirmClick,
        onDismissClick = onDismissClick,
        onDismissRequest = onDismissClick,
    )
}

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun exitDialog(
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    AlertDialogContent(
        title = stringResource(id = 2132082794),
        text = stringResource(id = 2132083800),
        confirmButtonText = stringResource(id = 2132083796),
        dismissButtonText = stringResource(id = 2132083676),
        onConfirmClick = onConfirmClick,
        onDismissClick = onDismissClick,
        onDismissRequest = onDismissClick,
    )
}

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun unableToLoadRouteDialog(
    onConfirmClick: () -> Unit,
) {
    LaunchedEffect(key1 = Unit) {
    }
    // onDismissClick is a no-op here, so only the confirm button and the dismiss request reach
    // onConfirmClick.
    AlertDialogContent(
        title = stringResource(id = 2132083880),
        text = stringResource(id = 2132083881),
        confirmButtonText = stringResource(id = 2132083031),
        dismissButtonText = "",
        onConfirmClick = onConfirmClick,
        onDismissClick = { },
        onDismissRequest = onConfirmClick,
        dialogDismissEnabled = false
    )
}
