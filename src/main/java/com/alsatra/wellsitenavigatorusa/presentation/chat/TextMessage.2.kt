/*
 * Describes one text chat message: messageType defaults to NONE, and the timestamp, which
 * overrides ChatTimestampedItem's, may be null.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

data class TextMessage (
    val id : String,
    val messageType : NavigationRouteType = NavigationRouteType.NONE,
    val author : MessageAuthor,
    val isMine : Boolean,
    val isRead : Boolean,
    override val timestamp : Date?,
    val content : String
) : ChatTimestampedItem()
