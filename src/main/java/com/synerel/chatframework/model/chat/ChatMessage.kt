/*
 * Builds a ChatMessage from a raw key-value map, such as Firestore document data, reading each
 * field under its Keys name. A missing or mistyped field, or an author map that User.fromData
 * rejects, makes fromData return null instead of a partial message.
 */
package com.synerel.chatframework.model.chat

import com.synerel.chatframework.model.user.User
import com.google.firebase.Timestamp
import java.util.Date

open class ChatMessage(
    open val id: String,
    open val messageType: String,
    open val author: User,
    open val timestamp: Date,
) {

    companion object {
        fun fromData(data: Map<String, Any?>): ChatMessage? {
            val id = data[Keys.ID.key] as? String ?: return null
            val messageType = data[Keys.MESSAGE_TYPE.key] as? String ?: return null
            val authorData = data[Keys.AUTHOR.key] as? Map<String, Any> ?: return null
            val author = User.fromData(authorData) ?: return null
            // Only a Firebase Timestamp passes this cast, and it is converted to Date below; a
            // plain Date stored here fails the cast and yields null.
            val timeStamp = data[Keys.TIMESTAMP.key] as? Timestamp ?: return null

            return ChatMessage(
                id,
                messageType,
                author,
                timeStamp.toDate()
            )
        }
    }

    enum class Keys(val key: String) {
        ID("id"),
        MESSAGE_TYPE("message_type"),
        AUTHOR("author"),
        TIMESTAMP("timestamp")
    }
}
