/*
 * Wraps an image chat message whose only payload is a nullable media name, behind the same
 * ChatMessage overrides as the other message types.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

data class ImageMessage(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    val isMine: Boolean,
    var isRead: Boolean,
    private val timestamp: Date?,
    val mediaName: String?
)
    : ChatMessage() {
    override fun getTitle(): String {
        return id
    }

    override fun getRouteType(): NavigationRouteType {
        return messageType
    }

    override fun getSentDate(): Date? {
        return timestamp
    }

    override fun getTimestamp(): Date? {
        return timestamp
    }

    /**
     * Reports the isMine flag given at construction; since isMine is a val, the result never
     * changes for this instance.
     */
    override fun isOwnMessage(): Boolean {
        return isMine
    }

    override fun isMessageRead(): Boolean {
        return isRead
    }

    override fun setMessageRead(read: Boolean) {
        isRead = read
    }
}
