package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

/**
 * Chat item whose content is route details. The read flag is the only mutable field, and since it
 * is part of the data-class equality, toggling it changes equals and hashCode.
 */
data class RouteMessage(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    private val isMine: Boolean,
    private var isRead: Boolean,
    private val timestamp: Date?,
    val content: RouteMessageContent
) : ChatTimestampedItem() {
    /**
     * The title is the id itself, so two messages with the same id show the same title.
     */
    fun getTitle(): String {
        return id
    }

    fun getRouteType(): NavigationRouteType {
        return messageType
    }

    override fun getTimestamp(): Date? {
        return timestamp
    }

    fun isMine(): Boolean {
        return isMine
    }

    fun isRead(): Boolean {
        return isRead
    }

    /**
     * Mutates in place, so any copy made earlier keeps the old read state.
     */
    fun setIsRead(isRead: Boolean) {
        this.isRead = isRead
    }
}
