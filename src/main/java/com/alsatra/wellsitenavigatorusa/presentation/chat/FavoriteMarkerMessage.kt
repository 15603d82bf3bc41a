/*
 * Wraps a favorite-marker chat message whose FavoriteMarkerMessageContent holds the marker
 * details, behind the common ChatMessage overrides.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

data class FavoriteMarkerMessage(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    val isMine: Boolean,
    var isRead: Boolean,
    private val timestamp: Date?,
    val content: FavoriteMarkerMessageContent
) : ChatMessage() {

    /**
     * The title is the message id itself, not a name taken from the content.
     */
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

    override fun isOwnMessage(): Boolean {
        return isMine
    }

    override fun isMessageRead(): Boolean {
        return isRead
    }

    /**
     * Changes this instance rather than returning a copy, so every holder of this object sees the
     * new read state.
     */
    override fun setMessageRead(read: Boolean) {
        isRead = read
    }
}
