package com.alsatra.wellsitenavigatorusa.presentation.tabs

import androidx.lifecycle.MediatorLiveData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.synerel.chatframework.model.user.UserTimestamps

/**
 * Listens to the chat user's document and sets [chatState] to whether the thread [threadId] has a
 * message newer than the user's read receipt.
 */
class UserTimestampsListener(
    val threadId: String,
    val chatState: MediatorLiveData<Boolean>
) : EventListener<DocumentSnapshot> {

    override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
        if (error != null) {
            chatState.postValue(false)
            return
        }
        val timestamps = value?.data?.get("timestamps") as? Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val threadTimestamps = timestamps?.get(threadId) as? Map<String, Any>
        // Without both times for the thread nothing counts as unread.
        val userTimestamps = threadTimestamps?.let { UserTimestamps.fromData(it) }
        chatState.postValue(userTimestamps != null && userTimestamps.timestamp.after(userTimestamps.readReceipt))
    }
}
