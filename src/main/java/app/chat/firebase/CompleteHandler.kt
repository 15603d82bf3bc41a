/*
 * Routes the completion of Play Services tasks to one of several targets, chosen by the integer
 * kind given at construction. The target is held as Any and cast inside the matching branch, so a
 * wrong pairing of kind and target fails with a ClassCastException only when the task completes.
 * Kind 0 handles a Firebase sign-in result, and the default kind writes an FCM token for the
 * signed-in user to Firestore.
 */
package app.chat.firebase

import android.content.Intent
import android.location.Location
import android.os.Looper
import android.util.Log
import app.cache.RemoteConfigReader
import com.synerel.chatframework.managers.ChatManagerState
import com.synerel.chatframework.model.user.User
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.TaskCompletionSource
import com.alsatra.wellsitenavigatorusa.common.activities.ActivityInitializer
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.tabs.FirebaseLoginCallback
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabsViewModel
import java.util.concurrent.ScheduledFuture

/**
 * Completion listener shared by several call sites; [kind] selects what is done with [target]
 * once the task finishes.
 */
class CompleteHandler<T>(val target: Any, val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (kind) {
        // On success, the signed-in Firebase user becomes the chat framework's current user, with
        // a blank name when displayName is null, and a token fetch starts whose result is ignored.
        // The login callback runs either way, receiving null on success and the failure's
        // exception otherwise.
        0 -> { Log.d("ChatManagerImpl", "onComplete"); if (task.isSuccessful) { Log.d("ChatManagerImpl", "onComplete isSuccessful"); val authResult = task.result as AuthResult?; authResult?.user?.let { firebaseUser -> ChatManagerState.currentUser = User(firebaseUser.uid, firebaseUser.displayName ?: ""); val messaging = FirebaseMessaging.getInstance(); messaging.token.addOnCompleteListener(LogCompleteListener(0)) } }; val callback = target as FirebaseLoginCallback; callback.invoke(task.exception) }
        1 -> { val initializer = target as ActivityInitializer; initializer.invoke() }
        // Firebase Messaging's release of the wake lock held for the intent; the messaging stand-in holds none.
        2 -> { target as Intent }
        // trySetResult completes the source only if nothing has completed it yet, so a source that
        // is already complete does not raise an error here.
        3 -> { @Suppress("UNCHECKED_CAST") val holder = target as TaskCompletionSource<Void?>; holder.trySetResult(null) }
        // Passing false lets an already running scheduled task finish instead of interrupting it.
        4 -> { val future = target as ScheduledFuture<*>; future.cancel(false) }
        // The task's outcome is not read; completion only triggers building the Google sign-in
        // intent and handing it to the supplied function.
        5 -> { val signInClient = com.alsatra.wellsitenavigatorusa.common.utils.googleSignInClient(); val intent: Intent = signInClient.signInIntent; @Suppress("UNCHECKED_CAST") val onIntent = target as (Intent) -> Any?; onIntent.invoke(intent) }
        // A successful task with a non-null Location pushes it to the view model; a failure or a
        // null result falls back to asking the view model for the current location again.
        6 -> { val successful = task.isSuccessful; val viewModel = target as RecordRoutePlanViewModel; if (successful && task.result != null) { viewModel.onLocationUpdated(task.result as Location) } else { viewModel.getCurrentLocation() } }
        else -> { if (!task.isSuccessful) { Log.w("FirebaseMessaging", "Fetching FCM registration failed", task.exception) } else { val token = task.result as String; val viewModel = target as TabsViewModel; val user = viewModel.auth.currentUser; val users = viewModel.firestore.collection("root").document("chat").collection("users"); users.document(user!!.uid).update(mapOf<String, Any>("fcmToken" to token)).addOnCompleteListener(LogCompleteListener(4)) } }
        }
    }
    /**
     * Ignores the config reader and pairs the initializer with kind 1, so completion only runs it.
     */
    constructor(remoteConfigManager: RemoteConfigReader, component: ActivityInitializer) : this(component, 1)
}
