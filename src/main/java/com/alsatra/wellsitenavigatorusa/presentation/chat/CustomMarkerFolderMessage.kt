/*
 * Chat message built from a loosely typed content map. Its read state can be changed after
 * creation. The private primary constructor forces callers through the secondary one, which
 * supplies the route type. Both timestamp getters return the same stored date.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date
import java.util.HashMap

/**
 * Because this is a data class, equals and hashCode cover every field here, including the mutable
 * isRead.
 */
data class CustomMarkerFolderMessage private constructor(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    val isMine: Boolean,
    var isRead: Boolean,
    private val timestamp: Date?,
    val content: HashMap<*, *>
) : ChatMessage() {
    // The message type of this kind of message is always NONE.
    constructor(
        author: MessageAuthor,
        id: String,
        timestamp: Date?,
        content: HashMap<*, *>,
        isMine: Boolean,
        isRead: Boolean
    ) : this(id, NavigationRouteType.NONE, author, isMine, isRead, timestamp, content)

    override fun getTimestamp(): Date? {
        return timestamp
    }

    override fun getTitle(): String = id

    override fun getRouteType(): NavigationRouteType = messageType

    override fun getSentDate(): Date? = timestamp

    override fun isOwnMessage(): Boolean = isMine

    override fun isMessageRead(): Boolean = isRead

    /**
     * Changing isRead changes equality and the hash code, so avoid calling this while the message
     * is a key in a hash-based collection.
     */
    override fun setMessageRead(read: Boolean) {
        isRead = read
    }
}
