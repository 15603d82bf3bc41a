package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date

/**
 * A message row of the chat list (text, image, marker, folder or route), as ChatAdapter draws it:
 * which side it sits on and whether it was read come from here.
 */
abstract class ChatMessage : ChatTimestampedItem() {
    abstract fun getTitle(): String

    abstract fun getRouteType(): NavigationRouteType

    abstract fun getSentDate(): Date?

    abstract fun isOwnMessage(): Boolean

    abstract fun isMessageRead(): Boolean

    abstract fun setMessageRead(read: Boolean)
}
