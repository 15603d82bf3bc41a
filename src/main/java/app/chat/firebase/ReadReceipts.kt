package app.chat.firebase

import com.synerel.chatframework.managers.ChatManagerState
import com.synerel.chatframework.model.chat.ChatThread
import com.synerel.chatframework.model.user.ThreadRole
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import java.util.Date

object ReadReceipts {
    /**
     * When the current user may read [thread], writes the read-receipt field of [userId]'s
     * timestamps for the thread and, when [messages] is not empty, stamps the thread's
     * read receipt for [userId] with the current time.
     */
    @JvmStatic
    fun markThreadRead(thread: ChatThread, userId: String, messages: Map<*, *>?) {
        // Nothing is written when there is no signed-in user or no role for them in the thread.
        val currentUser = ChatManagerState.currentUser ?: return
        val role = thread.userRoles[currentUser.id] ?: return
        // A role without Read privilege blocks both writes.
        if (!role.contains(ThreadRole.Privilege.Read)) return
        // Per-user read marker for this thread.
        ChatManagerState.database.collection("root").document("chat").collection("users").document(userId).update(
            mapOf("timestamps.${thread.documentId}.read_receipt" to FieldValue.serverTimestamp())
        )
        // The thread-side receipt uses the client clock, whereas the per-user marker above uses
        // the server timestamp.
        if (!messages.isNullOrEmpty()) {
            ChatManagerState.database.collection("root").document("chat").collection("threads").document(thread.documentId).update(
                mapOf("read_receipts.$userId" to Timestamp(Date()))
            )
        }
    }
}
