/*
 * Runs a runtime permission request in Compose and shows the dialogs around it.
 * rememberPermissionHandler wraps an Accompanist permission state. Results of the system prompt go
 * through a channel to a loop that reports a grant or raises either the rationale dialog or the
 * settings dialog. A resume observer re-checks the status when the screen comes back, for example
 * from app settings. ShowRationaleDialog and PermanentlyDeniedDialog draw those dialogs and, for
 * foreground permissions, open this app's settings page. RequestFineLocationPermission applies the
 * handler to fine location with auto-request on.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.AlertDialogContent
import com.alsatra.wellsitenavigatorusa.R
import kotlinx.coroutines.channels.Channel

@Composable
fun RequestFineLocationPermission(
    onPermissionGranted: () -> Unit
) {
    val permissionTitle = stringResource(R.string.grant_app_permission)
    val rationaleTitle =stringResource(id = R.string.app_wants_to_access_your_location_to_show_your_position_on_the_map_find_nearby_sites_receive_alerts_and_offer_navigation_support)
    // The two strings are joined with no separator, so any space or line break between them must
    // come from the resources. Inside the handler this text goes to the settings dialog, not the
    // rationale dialog.
    val rationaleMessage =
        "$rationaleTitle${stringResource(id = R.string.allow_us_for_location_access_from_settings_and_allow_permission_for_your_device_location)}"
    // The returned PermissionHandlerContext is discarded, so this screen relies on autoRequest and
    // the dialogs alone.
    rememberPermissionHandler(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        isForegroundService = true,
        permissionTitle = permissionTitle,
        rationaleMessage = rationaleMessage,
        autoRequest = true,
        onPermissionGranted = { shouldRequestPermanently ->
            if (shouldRequestPermanently.not()) {
                // The handler's own calls shown in this file always pass false, so a grant
                // reported by them reaches the caller.
                onPermissionGranted()
            }
        }
    )
}

// Opens this app's page in the system settings.
private fun Context.openAppSettings() {
    // The package: URI scheme with ACTION_APPLICATION_DETAILS_SETTINGS targets the details screen
    // of the package named after the colon.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
}

@Composable
fun ShowRationaleDialog(
    rationaleMessage: String,
    isForegroundService: Boolean,
    onRequestPermission: () -> Unit,
    onShowPermissionSettingsDialog: () -> Unit,
    onDismiss: (permanentlyDenied: Boolean) -> Unit,
    confirmText: String,
    dismissText: String
) {
    // Captured here because the click lambdas run outside composition and cannot read LocalContext
    // there.
    val context = LocalContext.current

    val title = stringResource(R.string.permission_required)
    AlertDialogContent(
        title = title,
        text = rationaleMessage,
        confirmButtonText = confirmText,
        dismissButtonText = dismissText,
        onDismissRequest = {
            if (isForegroundService) {
                // For foreground permissions, closing this dialog in any way other than confirm
                // sends the user to settings and switches to the settings dialog instead of ending
                // the flow.
                context.openAppSettings()
                onShowPermissionSettingsDialog()
            } else {
                // This dialog only ever reports false, so the caller's permanentlyDenied branch is
                // not reached from here.
                onDismiss(false)
            }
        },
        onConfirmClick = {
            onRequestPermission()
            onDismiss(false)
        },
        onDismissClick = {
            if (isForegroundService) {
                context.openAppSettings()
                onShowPermissionSettingsDialog()
            } else {
                onDismiss(false)
            }
        }
    )
}

@Composable
fun PermanentlyDeniedDialog(
    permanentlyDeniedMessage: String,
    title: String,
    isForegroundPermission: Boolean,
    confirmText: String,
    dismissText:String,
    onLaunchSettings: (Boolean) -> Unit,
    onDismiss: (permanentlyDenied: Boolean) -> Unit
) {
    val context = LocalContext.current

    AlertDialogContent(
        title = title,
        text = permanentlyDeniedMessage,
        confirmButtonText = confirmText,
        dismissButtonText = if (isForegroundPermission.not()) dismissText else "",
        onDismissRequest = {
            if (isForegroundPermission) {
                context.openAppSettings()
                // Inside this branch isForegroundPermission is true, so dismissing from outside
                // counts as permanently denied after settings are opened.
                onDismiss( isForegroundPermission)
            } else {
                onDismiss(false)
            }
        },
        onConfirmClick = {
            context.openAppSettings()
            onLaunchSettings(true)
            onDismiss(true)
        },
        onDismissClick = {
            if (isForegroundPermission) {
                context.openAppSettings()
            }
            onDismiss(false)
        }
    )
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun rememberPermissionHandler(
    permission: String,
    isForegroundService: Boolean,
    permissionTitle: String,
    rationaleMessage: String,
    autoRequest: Boolean = false,
    onPermissionGranted: (requestPermanently: Boolean) -> Unit
): PermissionHandlerContext {
    val permanentlyDeniedTitle = stringResource(R.string.permission_required)
    val permanentlyDeniedMessage = stringResource(
        R.string.this_permission_is_necessary_to_access_this_feature_change_app_permission
    )
    val positiveButtonText = stringResource(R.string.go_to_app_settings)
    val showSettingsScreen = stringResource(R.string.please_grant_notification_permission)
    val settingsButton = stringResource(R.string.go_to_app_settings)

    // Results of the system permission dialog are queued here and handled by the effect below.
    val requestPermissionChannel = remember { Channel<Boolean>() }
    // trySend never suspends. With the default rendezvous channel a result is delivered only while
    // the loop at 194 is waiting to receive.
    val updatedOnPermissionChannel: (Boolean) -> Unit = remember(requestPermissionChannel) {
        { value -> requestPermissionChannel.trySend(value) }
    }
    val permissionState = rememberPermissionState(
        permission = permission,
        onPermissionResult = updatedOnPermissionChannel
    )
    // Keyed on permissionState, so the two lambdas are rebuilt only if a new state object is
    // returned.
    val permissionHandlerContext = remember(permissionState) {
        val handleRequestPermission = {
            if (!permissionState.status.isGranted) {
                permissionState.launchPermissionRequest()
            }
        }
        // Unlike handleRequestPermission, this launches even when the permission is already
        // granted.
        val showSettingsPermissionDialog = { permissionState.launchPermissionRequest() }
        PermissionHandlerContext(handleRequestPermission, showSettingsPermissionDialog)
    }
    // Does nothing, so the calls to it below have no effect.
    val handlePermissionResult: (Boolean) -> Unit = remember { { _ -> } }
    val lifecycleOwner = LocalLifecycleOwner.current
    // These flags use rememberSaveable, so an open dialog or a pending resume check survives a
    // configuration change.
    val showRationaleDialog = rememberSaveable { mutableStateOf(false) }
    val showSettingsDialog = rememberSaveable { mutableStateOf(false) }
    val permissionResult = rememberSaveable { mutableStateOf(false) }
    // Set once a grant has been reported, so the resume check below does not report it again.
    val grantReported = remember { mutableStateOf(permissionState.status.isGranted) }
    if (autoRequest) {
        // The status is read once the handler is composed: already granted reports a grant; not
        // granted asks for the permission once, and its result comes through the channel above.
        val permissionStatusChannel = remember { Channel<Unit>(Channel.CONFLATED) }
        val hasHandledPermission = rememberSaveable { mutableStateOf(false) }
        LaunchedEffect(permissionStatusChannel) {
            // The conflated channel holds this one Unit, so the collector started next has a value
            // to handle at once.
            permissionStatusChannel.send(Unit)
            PermissionResultCollectLambda(
                permissionStatusChannel, permissionState, { onPermissionGranted(false) }, permissionHandlerContext,
                skipRationaleDialog = true, skipSettingsDialog = true,
                onPermissionDenied = { AutoRequestPermissionLambda(autoRequest, permissionState, hasHandledPermission).run() },
                showRationaleDialog = showRationaleDialog, showSettingsDialog = showSettingsDialog
            ).collect()
        }
    }
    LaunchedEffect(requestPermissionChannel) {
        for (isGranted in requestPermissionChannel) {
            when {
                isGranted -> {
                    grantReported.value = true
                    onPermissionGranted(false)
                }
                // Once Android stops offering a rationale after a denial, shouldShowRationale is
                // false and the else branch shows the settings dialog instead.
                permissionState.status.shouldShowRationale -> showRationaleDialog.value = true
                else -> {
                    showSettingsDialog.value = true
                    handlePermissionResult(false)
                }
            }
        }
    }
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Adding an observer to a lifecycle that is already resumed also delivers
                // ON_RESUME, so this flag is set right after the first composition too.
                permissionResult.value = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val checkOnResume = true
    // The flag stays true until the status becomes granted. Example: the user denies, opens
    // settings, grants and returns. ON_RESUME sets the flag, the status key changes, and the
    // callback fires once because grantReported is still false.
    LaunchedEffect(permissionState.status, permissionResult.value, checkOnResume) {
        if (checkOnResume && permissionResult.value && permissionState.status.isGranted) {
            permissionResult.value = false
            if (!grantReported.value) {
                grantReported.value = true
                onPermissionGranted(false)
            }
        }
    }
    if (showRationaleDialog.value) {
        ShowRationaleDialog(
            rationaleMessage = permissionTitle,
            isForegroundService = isForegroundService,
            onRequestPermission = { permissionState.launchPermissionRequest() },
            onShowPermissionSettingsDialog = {
                showRationaleDialog.value = false
                showSettingsDialog.value = true
            },
            onDismiss = { permanentlyDenied ->
                showRationaleDialog.value = false
                if (permanentlyDenied) {
                    // ShowRationaleDialog always passes false, so within this file this call is
                    // not reached.
                    permissionHandlerContext.onLaunchSettings(permanentlyDenied)
                }
                handlePermissionResult(permanentlyDenied)
            },
            dismissText = positiveButtonText,
            confirmText = permissionTitle
        )
    }
    // If both flags are set, both dialogs are composed at the same time. The rationale dialog's
    // settings path clears its own flag when it sets this one.
    if (showSettingsDialog.value) {
        PermanentlyDeniedDialog(
            permanentlyDeniedMessage = rationaleMessage,
            title = permanentlyDeniedTitle,
            isForegroundPermission = isForegroundService,
            onLaunchSettings = permissionHandlerContext::onLaunchSettings,
            onDismiss = { permanentlyDenied ->
                showSettingsDialog.value = false
                if (permanentlyDenied) {
                    permissionHandlerContext.onLaunchSettings(permanentlyDenied)
                }
                handlePermissionResult(permanentlyDenied)
            },
            confirmText = settingsButton,
            dismissText = settingsButton
        )
    }
    // Callers can use the returned context to trigger a request later, for example when
    // autoRequest is false.
    return permissionHandlerContext
}
