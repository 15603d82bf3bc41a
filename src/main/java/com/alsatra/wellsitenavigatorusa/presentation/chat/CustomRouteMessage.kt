/*
 * Wraps a custom-route chat message, which carries a CustomRouteMessageContent, behind the same
 * ChatMessage overrides as the other message classes.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

/**
 * isRead is a data class property, so it takes part in equals and hashCode, and two copies that
 * differ only in read state compare unequal.
 */
data class CustomRouteMessage(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    val isMine: Boolean,
    var isRead: Boolean,
    private val timestamp: Date?,
    val content: CustomRouteMessageContent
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
