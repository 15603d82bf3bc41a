package com.synerel.chatframework.managers

import android.net.Uri
import com.google.firebase.Timestamp
import com.synerel.chatframework.model.chat.ChatMessage
import com.synerel.chatframework.model.chat.ImageMessage
import com.synerel.chatframework.model.chat.TextMessage
import com.synerel.chatframework.model.user.User
import java.util.Date
import java.util.UUID

/**
 * The chat's sending side: posts messages into the open thread ([ChatManagerState.currentThread])
 * as the signed-in user.
 */
object ChatManager {
    /**
     * Posts an image message with [uri] as its media into the open thread. [onProgress] gets 0 when
     * the write starts and 100 when it is stored; [onError] gets the failure, also when no user is
     * signed in or no thread is open.
     */
    fun uploadImage(
        uri: Uri,
        onProgress: (Int) -> Unit,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        val user = ChatManagerState.currentUser
        val thread = ChatManagerState.currentThread
        if (user == null || thread == null) {
            onError(IllegalStateException("No signed-in user or open chat thread"))
            return
        }
        val id = UUID.randomUUID().toString()
        onProgress(0)
        ChatManagerState.database.collection("root").document("chat").collection("threads")
            .document(thread.documentId).collection("messages").document(id)
            .update(
                mapOf(
                    ChatMessage.Keys.ID.key to id,
                    ChatMessage.Keys.MESSAGE_TYPE.key to ImageMessage.messageTypeString,
                    ChatMessage.Keys.AUTHOR.key to mapOf(User.Keys.ID.key to user.id, User.Keys.NAME.key to user.name),
                    ChatMessage.Keys.TIMESTAMP.key to Timestamp(Date()),
                    "media_url" to uri.toString()
                )
            )
            .addOnSuccessListener {
                onProgress(100)
                onSuccess()
            }
            .addOnFailureListener { e -> onError(e) }
    }

    /**
     * Posts [message], a route as JSON, as a text message into the open thread; [onError] gets the
     * failure, also when no user is signed in or no thread is open.
     */
    fun sendRouteMessage(
        message: String,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        val user = ChatManagerState.currentUser
        val thread = ChatManagerState.currentThread
        if (user == null || thread == null) {
            onError(IllegalStateException("No signed-in user or open chat thread"))
            return
        }
        val id = UUID.randomUUID().toString()
        ChatManagerState.database.collection("root").document("chat").collection("threads")
            .document(thread.documentId).collection("messages").document(id)
            .update(
                mapOf(
                    ChatMessage.Keys.ID.key to id,
                    ChatMessage.Keys.MESSAGE_TYPE.key to TextMessage.messageTypeString,
                    ChatMessage.Keys.AUTHOR.key to mapOf(User.Keys.ID.key to user.id, User.Keys.NAME.key to user.name),
                    ChatMessage.Keys.TIMESTAMP.key to Timestamp(Date()),
                    TextMessage.Keys.CONTENT.key to message
                )
            )
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { e -> onError(e) }
    }
}
