package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

/**
 * Route entry whose content map allows null keys and null values of any type.
 */
data class RouteMessage(
    val id : String,
    val messageType : NavigationRouteType,
    val author : MessageAuthor,
    val isMine : Boolean,
    val isRead : Boolean,
    override val timestamp : Date?,
    val content : HashMap<Any?,Any?>) : ChatTimestampedItem()
