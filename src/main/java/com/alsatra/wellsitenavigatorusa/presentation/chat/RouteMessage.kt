/*
 * Chat message whose content is a route. It reports a title, route type, ownership and read state.
 * The read state is the only field that changes after creation. Both timestamp getters return the
 * same stored date.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

data class RouteMessage(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    private val isMine: Boolean,
    private var isRead: Boolean,
    private val timestamp: Date?,
    val content: RouteMessageContent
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
     * isRead takes part in data-class equals and hashCode, so marking a message read changes its
     * equality and hash.
     */
    override fun setMessageRead(isRead: Boolean) {
        this.isRead = isRead
    }
}
