/*
 * Single-argument callback whose flag selects the action taken on target with the argument p1.
 * Flags 0, 3, 4 and 6 take a Throwable: they cancel a CancellationTokenSource, throw for a failed
 * Room database open, cancel an OkHttp Call, or set an AtomicBoolean. The other flags update
 * Compose state or pass a layer name to a fragment's view model. Every branch but flag 3 returns
 * Unit. All casts are unchecked, so a target or argument of the wrong type throws
 * ClassCastException.
 */
package app.ui

import androidx.compose.foundation.text.e0_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.p1_2
import androidx.compose.ui.graphics.K_2
import androidx.compose.ui.graphics.drawscope.e_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.layout.x_2
import androidx.compose.ui.text.N_2

import com.google.android.gms.tasks.CancellationTokenSource
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.SettingsManageLayersFragment

import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.Call

class DispatchingCallback(
    @JvmField val target: Any,
    @JvmField val flag: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (flag) {
            0 -> {
                // The throwable is only cast, never read; any failure simply cancels the token
                // source.
                val cause = p1 as Throwable
                val tokenSource = target as CancellationTokenSource
                tokenSource.cancel()
                Unit
            }
            1 -> {
                val coordinates = p1 as w_2
                val layoutResult = (target as e0_2).d()
                // If d() returns null, nothing is assigned.
                if (layoutResult != null) {
                    layoutResult.c = coordinates
                }
                Unit
            }
            2 -> {
                val stackTrace = (p1 as K_2).a
                val sentryCallback = target as w_2
                if (sentryCallback.i()) {
                    val builder = x_2.i(sentryCallback)
                    builder.t(sentryCallback, stackTrace)
                }
                Unit
            }
            3 -> {
                val exception = p1 as Throwable
                val dbPath = target as String
                // Never returns normally; the given throwable becomes the cause and the path is
                // put in the message.
                throw IllegalStateException("Unable to open database '$dbPath'. Was a proper path / name used in Room's database builder?", exception)
            }
            4 -> {
                val cause = p1 as Throwable
                val call = target as Call
                // As with flag 0, the throwable is not inspected; any failure cancels the call.
                call.cancel()
                Unit
            }
            5 -> {
                val obj = p1 as e_2
                val viewportBrush = (target as p1_2).value as androidx.compose.ui.graphics.w_2
                e_2.x(obj, viewportBrush.a, obj.f0(30), 0L, null, 116)
                Unit
            }
            6 -> {
                val cause = p1 as Throwable
                val finished = target as AtomicBoolean
                // Failure only sets the flag; the throwable is not rethrown.
                finished.set(true)
                Unit
            }
            7 -> {
                val textFieldLayoutStateCache = p1 as N_2
                // True only when f exceeds 1: f = 1 gives false, f = 2 gives true.
                val nowScrollable = textFieldLayoutStateCache.b.f > 1
                val mutableState = target as g0_2
                mutableState.value = nowScrollable
                Unit
            }
            else -> {
                // Flag 8 and any other unlisted value land here, so p1 must then be a String.
                val item = p1 as String
                val fragment = target as SettingsManageLayersFragment
                // The selected item string is passed on unchanged to the activity view model.
                fragment.activityViewModel.setSelectedLayer(item)
                Unit
            }
        }
    }
}
