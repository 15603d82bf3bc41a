/*
 * Sends a route, already encoded as JSON, to the dispatcher through ChatManager and reports the
 * outcome. Success shows a short toast and logs the share analytics event through
 * shareRouteDetails; failure logs the error and shows a long toast.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import android.widget.Toast
import android.os.Build
import android.util.Log
import com.synerel.chatframework.managers.ChatManager
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailBody

suspend fun RoutesViewModel.shareRouteToDispatcher(
    stringRoute: String,
    loadedRoute: RecordRouteDetailBody,
    isRecorded: Boolean
) {
    ChatManager.sendRouteMessage(
        message = stringRoute,
        onSuccess = {
            showSuccessSharingMessage(loadedRoute, isRecorded)
        },
        onError = { error ->
            showShareError(error)
        }
    )
}

private fun RoutesViewModel.showSuccessSharingMessage(
    loadedRoute: RecordRouteDetailBody,
    isRecorded: Boolean
) {
    val context = app.applicationContext
    Toast.makeText(context, "Message sent to Dispatcher", Toast.LENGTH_SHORT).show()
    // Analytics for the share are logged only here, after the chat send has succeeded.
    shareRouteDetails(loadedRoute, isRecorded)
}

internal fun RoutesViewModel.showShareError(error: Exception) {
    Log.d("RoutesVMCustomNav", "Error: $error")
    Log.d("chat_VM", "is failure?", error)
    val context = app.applicationContext
    // The call below passes mainExecutor, which Context provides only from API 28, so older
    // devices show the notice directly.
    if (Build.VERSION.SDK_INT >= 28) {
        // A duration of 1 equals Toast.LENGTH_LONG, and the toast is run on the main thread's
        // executor.
        context.mainExecutor.execute { Toast.makeText(context, "Message could not be sent to Dispatcher", 1).show() }
    } else {
        Toast.makeText(context, "Message could not be sent to Dispatcher", 1).show()
    }
}
