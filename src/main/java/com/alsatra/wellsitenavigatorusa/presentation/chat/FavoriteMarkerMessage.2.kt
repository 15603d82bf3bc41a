/*
 * Timestamped chat item holding a loosely typed content map. The private primary constructor
 * forces creation through the secondary constructor. Its read flag stays fixed after construction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import java.util.Date
import java.util.HashMap

data class FavoriteMarkerMessage private constructor(
    val id: String,
    val messageType: NavigationRouteType,
    val author: MessageAuthor,
    val isMine: Boolean,
    val isRead: Boolean,
    private val timestamp: Date?,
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
    ) : this(id, NavigationRouteType.NONE, author, isMine, isRead, timestamp, content)

    /**
     * Returns the stored date, possibly null.
     */
    override fun getTimestamp(): Date? {
        return timestamp
    }
}
