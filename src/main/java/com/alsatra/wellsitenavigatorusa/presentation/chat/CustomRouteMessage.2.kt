package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

/**
 * Unlike the marker and folder messages, the type is passed in by the caller, and the content is a
 * string.
 */
data class CustomRouteMessage(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    val isMine: Boolean,
    val isRead: Boolean,
    private val timestamp: Date?,
    val content: String
) : ChatTimestampedItem() {
    override fun getTimestamp(): Date? {
        return timestamp
    }
}
