/*
 * Combines the common chat message fields with an untyped content map, created from fields or
 * parsed from raw data.
 */
package com.synerel.chatframework.model.chat

import com.synerel.chatframework.model.user.User
import java.util.Date

data class FavoriteMarkerMessage(
    override val id: String,
    override val messageType: String = messageTypeString,
    override val author: User,
    override val timestamp: Date,
    var content: HashMap<String, Any>
) : ChatMessage(id, messageType, author, timestamp) {

    constructor(base: ChatMessage, content: HashMap<String, Any>) : this(
        base.id,
        base.messageType,
        base.author,
        base.timestamp,
        content
    )

    /**
     * Names the raw-data key whose value becomes content.
     */
    enum class Keys(val key: String) {
        CONTENT("content")
    }

    companion object {

        const val messageTypeString = "text"

        /**
         * Needs both pieces: the base parse must succeed and the content entry must be a HashMap,
         * or the result is null; the entry types go unchecked.
         */
        fun fromData(data: Map<String, Any>): FavoriteMarkerMessage? {
            val base = ChatMessage.fromData(data)
            (data[Keys.CONTENT.key] as? HashMap<String, Any>)?.let {
                base?.let { base ->
                    return FavoriteMarkerMessage(base, it)
                }
            }
            return null
        }
    }
}
