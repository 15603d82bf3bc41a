package com.alsatra.wellsitenavigatorusa.core.ui.image

import android.content.Context
import android.net.Uri
import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.PermissionHandlerContext
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPathSaver
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Launcher callback with two modes.
 *
 * Mode 0 receives a `resume` action: it requests the camera permission, cancels the previous
 * wait and starts a new one that resumes once the permission flow reports it granted.
 *
 * Mode 1 receives the picked [Uri]: it saves the image as a JPEG and passes the resulting
 * [MediaPath] on, or calls the error callback when nothing was picked or saved.
 */
class LauncherCallback : (Any?) -> Unit {

    /**
     * Mode 0 is the camera permission wait and mode 1 is the picked image; the mode chooses how
     * the three untyped fields below are cast.
     */
    val mode: Int

    val scope: CoroutineScope

    val target: Any

    val holder: Any

    val callback: Any

    constructor(
        cameraPermissionState: PermissionHandlerContext,
        awaitJob: Ref.ObjectRef<Job>,
        scope: CoroutineScope,
        permissionGranted: MutableStateFlow<Boolean>
    ) {
        mode = 0
        this.scope = scope
        target = cameraPermissionState
        holder = awaitJob
        callback = permissionGranted
    }

    constructor(
        scope: CoroutineScope,
        onPhotoPickError: () -> Unit,
        context: Context,
        onPhotoPicked: (MediaPath) -> Unit
    ) {
        mode = 1
        this.scope = scope
        target = onPhotoPickError
        holder = context
        callback = onPhotoPicked
    }

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // In mode 0 the argument must be a no-arg action, otherwise the cast throws.
                val resume = p1 as () -> Unit
                (target as PermissionHandlerContext).requestPermission()
                val awaitJob = holder as Ref.ObjectRef<Job>
                // The previous wait is cancelled first so that each grant resumes only the newest
                // request, not every earlier one.
                awaitJob.element.cancel(null)
                // The collector runs until it is cancelled, so resume fires on every emission of
                // true until the next invoke replaces this job.
                awaitJob.element = scope.launch {
                    (callback as MutableStateFlow<Boolean>).collect { granted -> if (granted) resume() }
                }
            }
            else -> {
                val uri = p1 as Uri?
                val onPhotoPickError = target as () -> Unit
                // A null uri means nothing was picked, so the error path runs synchronously
                // without launching.
                if (uri != null) {
                    // Saving runs in a coroutine on the given scope, so the callbacks fire later
                    // and are dropped if the scope is cancelled first.
                    scope.launch {
                        val saved = MediaPathSaver(holder as Context)
                            .uriToMediaPath(uri, MediaType.ImageJpeg)
                        if (saved != null) {
                            (callback as ((MediaPath) -> Unit)).invoke(saved)
                        } else {
                            onPhotoPickError.invoke()
                        }
                    }
                } else {
                    onPhotoPickError.invoke()
                }
            }
        }
    }
}
