package com.synerel.chatframework.managers

import android.net.Uri
import com.google.firebase.Timestamp
import com.google.firebase.storage.FirebaseStorage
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
     * Uploads the picture at [uri] to the chat's storage, then posts an image message with the uploaded
     * file's download URL as its media into the open thread. [onProgress] gets 0 when the upload starts and 100 when the
     * message is stored; [onError] gets the failure of the upload or of the write, also when no
     * user is signed in or no thread is open.
     */
    fun uploadImage(
        uri: Uri,
        onProgress: (Int) -> Unit,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        onProgress(0)
        FirebaseStorage.getInstance().reference.child("chat/images/${UUID.randomUUID()}").putFile(uri)
            .addOnFailureListener { e -> onError(e) }
            .addOnSuccessListener { snapshot ->
                snapshot.storage.downloadUrl.addOnFailureListener { e -> onError(e) }.addOnSuccessListener { downloadUri ->
                send(
                    ImageMessage.messageTypeString, "media_url", downloadUri.toString(),
                    onSuccess = {
                        onProgress(100)
                        onSuccess()
                    },
                    onError = onError
                )
                }
            }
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
        sendMessage(message, onSuccess, onError)
    }

    /**
     * Posts [content] (a text, or the map of a shared marker, favorite or folder) as a text message
     * into the open thread; [onError] gets the failure, also when no user is signed in or no thread
     * is open.
     */
    fun sendMessage(
        content: Any,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit
    ) {
        send(TextMessage.messageTypeString, TextMessage.Keys.CONTENT.key, content, onSuccess, onError)
    }

    /**
     * The one send path: writes a new message of [messageType], with [content] under [contentKey],
     * as the signed-in user into the open thread.
     */
    private fun send(
        messageType: String,
        contentKey: String,
        content: Any,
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
            .set(
                mapOf(
                    ChatMessage.Keys.ID.key to id,
                    ChatMessage.Keys.MESSAGE_TYPE.key to messageType,
                    ChatMessage.Keys.AUTHOR.key to mapOf(User.Keys.ID.key to user.id, User.Keys.NAME.key to user.name),
                    ChatMessage.Keys.TIMESTAMP.key to Timestamp(Date()),
                    contentKey to content
                )
            )
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { e -> onError(e) }
    }
}
