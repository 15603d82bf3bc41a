/*
 * Chat message carrying plain text. It exposes its route type, ownership and read state. Its read
 * state can be changed after creation. Both timestamp getters return the same stored date.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

data class TextMessage(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    private val isMine: Boolean,
    private var isRead: Boolean,
    private val timestamp: Date?,
    val content: String
) : ChatMessage() {
    override fun getTitle(): String {
        return id
    }

    override fun getRouteType(): NavigationRouteType {
        return messageType
    }

    override fun getTimestamp(): Date? {
        return timestamp
    }

    override fun getSentDate(): Date? {
        return timestamp
    }

    override fun isOwnMessage(): Boolean {
        return isMine
    }

    override fun isMessageRead(): Boolean {
        return isRead
    }

    /**
     * Updating isRead alters data-class equality and the hash code, so do not do it while the
     * message is a hash key.
     */
    override fun setMessageRead(isRead: Boolean) {
        this.isRead = isRead
    }
}
