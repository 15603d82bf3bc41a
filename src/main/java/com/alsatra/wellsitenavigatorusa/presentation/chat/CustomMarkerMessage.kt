/*
 * Wraps a custom-marker chat message so the ChatMessage overrides can read its fields. Both date
 * getters return the same nullable timestamp, and isRead is the only property that can be
 * reassigned.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

/**
 * In this constructor timestamp comes before isRead, the reverse of the other message classes, so
 * positional arguments must follow this order.
 */
data class CustomMarkerMessage(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    val isMine: Boolean,
    private val timestamp: Date?,
    var isRead: Boolean,
    val content: CustomMarkerContent
): ChatMessage() {

    override fun getTitle(): String {
        return id
    }

    override fun getRouteType(): NavigationRouteType{
        return messageType
    }

    override fun getSentDate(): Date? {
        return timestamp
    }

    override fun getTimestamp(): Date? {
        return timestamp
    }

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
