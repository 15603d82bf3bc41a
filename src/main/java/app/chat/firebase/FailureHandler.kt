/*
 * Dispatches a task failure to one of several targets picked by the integer kind. Each branch
 * casts the target to the type that kind expects, so a mismatched pair only fails once a failure
 * arrives.
 */
package app.chat.firebase

import android.util.Log
import com.synerel.chatframework.managers.ChatError
import com.synerel.chatframework.model.chat.ChatThread
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.perf.config.RemoteConfigManager
import com.mapbox.common.movement.GoogleActivityRecognition
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChatUploadCallback
import com.alsatra.wellsitenavigatorusa.presentation.chat.ThreadResultCallback
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel
import yb.j_2

/**
 * Failure listener shared by several call sites; [kind] selects how [target] handles the exception.
 */
class FailureHandler(val target: Any, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> { @Suppress("UNCHECKED_CAST") val f = target as (Exception) -> Any?; f.invoke(e) }
            // The incoming exception is dropped, and the callback always receives a
            // ThreadNotFoundException failure.
            1 -> { val f = target as ThreadResultCallback; f.invoke(Result.failure<ChatThread>(ChatError.ThreadNotFoundException())) }
            // Logs before forwarding, so the error is recorded even if the callback throws.
            2 -> { Log.d("chatManagerImpl", "uploadImage error", e); val f = target as ChatUploadCallback; f.invoke(e) }
            3 -> { RemoteConfigManager.a(target as RemoteConfigManager, e) }
            4 -> { GoogleActivityRecognition.Companion.b(target as String, e) }
            // The exception is not used by this branch.
            5 -> { val f = target as SettingsViewModel; f.dialogState.i("") }
            else -> { val f = target as j_2; f.onError(e); f.onComplete() }
        }
    }
}
