/*
 * Wraps a favorite-folder chat message, exposing its id, route type, ownership and read state
 * through the ChatMessage overrides.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

data class FavoriteFolderMessage(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    val isMine: Boolean,
    var isRead: Boolean,
    private val timestamp: Date?,
    val content: FavoriteFolderMessageContent
): ChatMessage() {

    override fun getTitle(): String {
        return id
    }

    override fun getRouteType(): NavigationRouteType{
        return messageType
    }

    /**
     * getSentDate and getTimestamp both return the same private timestamp, so both give null when
     * no timestamp was supplied.
     */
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
     * Assigns isRead in place; because the field is also a public var, callers can set it directly
     * too.
     */
    override fun setMessageRead(read: Boolean) {
        isRead = read
    }

}
