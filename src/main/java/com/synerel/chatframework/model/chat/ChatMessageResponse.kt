/*
 * Carries one message's fields; a null timestamp is filled with the server time when Firestore
 * writes it.
 */
package com.synerel.chatframework.model.chat

import com.synerel.chatframework.model.user.User
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class ChatMessageResponse(
    val id: String,
    val message_type: String,
    val content: Any,
    val author: User,
    @ServerTimestamp
    val timestamp: Date? = null
)
