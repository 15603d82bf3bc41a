/*
 * Timestamped chat item built from a loosely typed content map. The private primary constructor
 * means every instance goes through the secondary constructor. Its read flag is fixed once the
 * object is built.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date
import java.util.HashMap

data class CustomMarkerMessage private constructor(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    val isMine: Boolean,
    private val timestamp: Date?,
    val isRead: Boolean,
    val content: HashMap<*, *>
) : ChatTimestampedItem() {
    // The message type of this kind of message is always NONE.
    constructor(
        author: MessageAuthor,
        id: String,
        timestamp: Date?,
        content: HashMap<*, *>,
        isMine: Boolean,
        isRead: Boolean
    ) : this(id, NavigationRouteType.NONE, author, isMine, timestamp, isRead, content)

    /**
     * Returns the stored date, which may be null.
     */
    override fun getTimestamp(): Date? {
        return timestamp
    }
}
