package com.alsatra.wellsitenavigatorusa.core.ui.image

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.rememberPermissionHandler
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Starts a gallery pick or a camera shot; the result goes to the callbacks given when it was
 * remembered.
 */
class ImageLauncher(private val start: () -> Unit) {
    fun launch() = start()
}

/**
 * Lets the user pick the photo's source: [onGalleryClicked] or [onCameraClicked].
 * [onDismissInvoked] runs when it is dismissed.
 */
@Composable
fun ImageSourceDialog(
    onDismissInvoked: () -> Unit,
    onGalleryClicked: () -> Unit,
    onCameraClicked: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissInvoked,
        confirmButton = { TextButton(onClick = onGalleryClicked) { Text(stringResource(R.string.action_gallery)) } },
        dismissButton = { TextButton(onClick = onCameraClicked) { Text(stringResource(R.string.action_camera)) } },
        title = { Text(stringResource(R.string.note_photo)) },
        containerColor = MaterialTheme.colorScheme.surface,
    )
}

/**
 * Opens the photo picker; the picked image is saved as a JPEG and handed to [onPhotoPicked], and
 * [onError] runs when nothing was picked or saved.
 */
@Composable
fun rememberGalleryLauncher(onPhotoPicked: (MediaPath) -> Unit, onError: () -> Unit): ImageLauncher {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        LauncherCallback(scope, onError, context, onPhotoPicked),
    )
    return remember(launcher) {
        ImageLauncher {
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
}

/**
 * Asks for the camera permission, then takes a photo into the app's files (the FileProvider's
 * files path); the shot is saved as a JPEG and handed to [onPhotoCaptured], and [onError] runs
 * when nothing was taken or saved.
 */
@Composable
fun rememberCameraLauncher(onPhotoCaptured: (MediaPath) -> Unit, onError: () -> Unit): ImageLauncher {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val permissionGranted = remember { MutableStateFlow(false) }
    val awaitJob = remember { Ref.ObjectRef<Job>().apply { element = Job() } }
    val photoUri = remember { Ref.ObjectRef<Uri?>() }
    val cameraPermission = rememberPermissionHandler(
        Manifest.permission.CAMERA,
        false,
        stringResource(R.string.permission_required),
        stringResource(R.string.grant_app_permission),
    ) { permissionGranted.value = true }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = photoUri.element
        if (taken && uri != null) {
            scope.launch { deliverCapturedPhoto(context, uri, onPhotoCaptured, onError) }
        } else {
            onError()
        }
    }
    return remember(launcher, cameraPermission) {
        val requestThenShoot = LauncherCallback(cameraPermission, awaitJob, scope, permissionGranted)
        ImageLauncher {
            // A permission granted before needs no request, so the wait ends at once.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                permissionGranted.value = true
            }
            requestThenShoot {
                // The wait for the grant is cancelled once the shot starts, so one request takes
                // one photo.
                awaitJob.element.cancel()
                val file = File(context.filesDir, "note_photo_${System.currentTimeMillis()}.jpg")
                val uri = FileProvider.getUriForFile(context, "com.alsatra.wellsitenavigatorusa.provider", file)
                photoUri.element = uri
                launcher.launch(uri)
            }
        }
    }
}
