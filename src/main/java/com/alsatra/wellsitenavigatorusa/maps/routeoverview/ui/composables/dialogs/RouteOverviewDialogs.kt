package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.AlertDialogContent
import textresource.resolve

/**
 * Shows the confirm-or-cancel prompt for clearing history; the back press or outside tap counts as
 * cancel, the same as the negative button.
 */
@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun clearHistoryDialog(
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    AlertDialogContent(
        title = stringResource(id = 2132083035),
        body = stringResource(id = 2132083034),
        positiveAction = stringResource(id = 2132083031),
        negativeAction = stringResource(id = 2132082852),
        onPositiveAction = onConfirmClick,
        onNegativeAction = onDismissClick,
        onDismissRequest = onDismissClick,
    )
}

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun routeNotFoundDialog(
    onConfirmClick: () -> Unit,
    routeName: String,
) {
    // A single-button notice. Every way out, including the hidden negative action, calls
    // onConfirmClick, so the caller sees one outcome.
    AlertDialogContent(
        title = stringResource(id = 2132083322),
        body = TextResource.resource(
            2132083323,
            routeName
        ).resolve(),
        positiveAction = stringResource(id = 2132083527),
        negativeAction = "",
        onPositiveAction = onConfirmClick,
        onNegativeAction = onConfirmClick,
        onDismissRequest = onConfirmClick,
        showNegativeButton = false,
        maxLines = Int.MAX_VALUE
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
    // The second button appears only when negativeAction is non-empty, so the default "" gives a
    // one-button dialog whose dismissal still calls onDismissClick.
    AlertDialogContent(
        title = stringResource(id = 2132083325),
        body = message,
        positiveAction = stringResource(id = 2132083527),
        negativeAction = negativeAction,
        onPositiveAction = onConfirmClick,
        onNegativeAction = onDismissClick,
        onDismissRequest = onDismissClick,
        showNegativeButton = negativeAction.isNotEmpty()
    )
}

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun saveRouteDialog(
    onDismissClick: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    // Uses the same title and buttons as the clear-history prompt, with only the body text
    // differing.
    AlertDialogContent(
        title = stringResource(id = 2132083035),
        body = stringResource(id = 2132083525),
        positiveAction = stringResource(id = 2132083031),
        negativeAction = stringResource(id = 2132082852),
        onPositiveAction = onConfirmClick,
        onNegativeAction = onDismissClick,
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
        body = stringResource(id = 2132083800),
        positiveAction = stringResource(id = 2132083796),
        negativeAction = stringResource(id = 2132083676),
        onPositiveAction = onConfirmClick,
        onNegativeAction = onDismissClick,
        onDismissRequest = onDismissClick,
    )
}

@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun unableToLoadRouteDialog(
    onConfirmClick: () -> Unit,
) {
    // This effect has an empty body, so running it once on entry does nothing.
    LaunchedEffect(key1 = Unit) {
    }
    AlertDialogContent(
        title = stringResource(id = 2132083880),
        body = stringResource(id = 2132083881),
        positiveAction = stringResource(id = 2132083031),
        negativeAction = "",
        onPositiveAction = onConfirmClick,
        onNegativeAction = { },
        onDismissRequest = onConfirmClick,
        showNegativeButton = false,
        maxLines = Int.MAX_VALUE
    )
}
