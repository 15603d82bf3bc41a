/*
 * Runs one of several small UI actions as a no-argument function, choosing the branch by the
 * integer id and casting target and argument to the types that branch expects. Callers must pair
 * each id with matching objects, or the casts throw ClassCastException when the action runs.
 * Several branches first set a MutableState flag to false and then start the action. Case 24
 * builds a case 0 instance of this class and hands it to the helper's permission callback, which
 * lets the capture run later.
 */
package app.capture

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.view.textclassifier.TextClassification
import androidx.collection.MutableScatterSet
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.mapbox.maps.MapboxMap
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayer
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerState
import com.alsatra.wellsitenavigatorusa.core.ui.image.LauncherHolder
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationViewModel
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.SkipStops
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig
import kotlin.jvm.internal.Ref

class DeferredAction(
    @JvmField val id: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : () -> Any? {

    /**
     * Swaps the parameters into the primary order: the second parameter becomes target and the
     * name becomes argument, so ("x", s, 3) yields id 3, target s and argument "x".
     */
    constructor(name: String, serializer: Any, id: Int) : this(id, serializer, name)

    override fun invoke(): Any? {
        // Most branches return Unit; id 20 returns the node it builds.
        return when (id) {
            0 -> {
                (target as ImageCaptureHelper).launchCapture(argument as String)
                Unit
            }

            1 -> {
                // Runs the target callback first, then opens the internal storage settings screen;
                // if that start throws, for example because no activity handles the action, it
                // falls back to the general settings screen.
                val context = argument as Context
                (target as Function0<*>).invoke()
                try {
                    context.startActivity(Intent("android.settings.INTERNAL_STORAGE_SETTINGS"))
                } catch (e: Exception) {
                    context.startActivity(Intent("android.settings.SETTINGS"))
                }
                Unit
            }

            // The cases below were the lambdas of libraries' own code (serialization descriptors,
            // Compose internals, navigation, Coil, the map attribution) or of another version's
            // tile message; nothing in the app builds them.
            2, 3, 4, 5, 6, 7, 9, 11, 12, 14, 15, 16, 17, 18, 19 ->
                throw UnsupportedOperationException("DeferredAction case $id is not used by the app")

            8 -> {
                val value = target as TextFieldValue
                val state = argument as MutableState<Any?>
                // Writes the new value only when its selection or composition differs from the
                // current state. If the text changes but the selection and composition match, the
                // state keeps its old value.
                val selection = (state.value as TextFieldValue).selection
                if (value.selection == selection) {
                    val composition = (state.value as TextFieldValue).composition
                    if (value.composition != composition) {
                        state.value = value
                    }
                } else {
                    state.value = value
                }
                Unit
            }

            10 -> {
                (target as Ref.ObjectRef<Any?>).element = (argument as Function0<*>).invoke()
                Unit
            }

            13 -> {
                val classification = argument as TextClassification
                val text = classification.text
                // Uses the text's hash as the request code, or 0 when the text is null, so equal
                // texts share a request code.
                val requestCode = text?.hashCode() ?: 0
                val intent = classification.intent
                val activity = PendingIntent.getActivity(target as Context, requestCode, intent, 201326592)
                // On API 34 and above it sends with options that allow a background activity start
                // and logs a CanceledException. Below that, send() has no catch, so the exception
                // propagates.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        android.util.Log.e(
                            "TextClassification",
                            "error sending pendingIntent: $activity error: $e"
                        )
                    }
                } else {
                    activity.send()
                }
                Unit
            }

            // Builds and returns a route arrow node for the given context and map.
            20 -> com.mapbox.maps.extension.compose.wsn.composables.RouteArrowNode(target as Context, argument as MapboxMap)

            21 -> {
                (target as Function1<Any?, Any?>).invoke((argument as MutableFloatState).floatValue)
                Unit
            }

            22 -> {
                // Reads the player state at call time and toggles it: pause if it is playing, play
                // otherwise.
                val playing = ((argument as State<*>).value as AudioPlayerState).isPlaying
                val player = target as AudioPlayer
                if (playing) {
                    player.pause()
                } else {
                    player.play()
                }
                Unit
            }

            // Clears the flag, then launches the holder's launcher for an image-only visual media
            // pick.
            23 -> {
                (argument as MutableState<Any?>).value = false
                val holder = target as LauncherHolder
                val mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                val request = PickVisualMediaRequest.Builder().setMediaType(mediaType).build()
                (holder.launcher as ManagedActivityResultLauncher<PickVisualMediaRequest, *>).launch(request)
                Unit
            }

            // Names the photo after the current time in milliseconds. If the permission check
            // returns false, that name travels in a case 0 action to the permission request.
            // Otherwise the capture starts at once.
            24 -> {
                (argument as MutableState<Any?>).value = false
                val id = System.currentTimeMillis().toString()
                val helper = target as ImageCaptureHelper
                if (!(helper.onCheckPermission.invoke() as Boolean)) {
                    helper.onRequestPermission.invoke(DeferredAction(0, helper, id))
                } else {
                    helper.launchCapture(id)
                }
                Unit
            }

            // Clears the flag, then runs the callback.
            25 -> {
                (argument as MutableState<Any?>).value = false
                (target as Function0<*>).invoke()
                Unit
            }

            // Clears the flag, then sends SkipStops to the navigation view model.
            26 -> {
                (argument as MutableState<Any?>).value = false
                (target as RouteNavigationViewModel).onEvent(SkipStops)
                Unit
            }

            // Forwards the tab to the callback.
            27 -> {
                (target as Function1<Any?, Any?>).invoke(argument as RouteCategoryTab)
                Unit
            }

            // Forwards the folder to the callback.
            28 -> {
                (target as Function1<Any?, Any?>).invoke(argument as CompanyRouteListFilters.Folder)
                Unit
            }

            else -> {
                (target as Function1<Any?, Any?>).invoke(argument as MapsStyleConfig.StyleType)
                Unit
            }
        }
    }
}
