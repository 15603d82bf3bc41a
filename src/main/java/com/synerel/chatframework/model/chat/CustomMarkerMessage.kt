/*
 * Pairs the shared chat message fields with a free-form content map, built either directly or from
 * raw data.
 */
package com.synerel.chatframework.model.chat

import com.synerel.chatframework.model.user.User
import java.util.Date

data class CustomMarkerMessage(
    override val id: String,
    override val messageType: String = messageTypeString,
    override val author: User,
    override val timestamp: Date,
    var content: HashMap<String, Any>
) : ChatMessage(id, messageType, author, timestamp) {

    /**
     * Copies every field from base, so base's messageType is used instead of the default.
     */
    constructor(base: ChatMessage, content: HashMap<String, Any>) : this(
        base.id,
        base.messageType,
        base.author,
        base.timestamp,
        content
    )

    enum class Keys(val key: String) {
        CONTENT("content")
    }

    companion object {

        const val messageTypeString = "text"

        /**
         * Returns null when the base parse fails or the content entry is missing or not a HashMap;
         * the cast checks only the map class, not its entry types.
         */
        fun fromData(data: Map<String, Any>): CustomMarkerMessage? {
            var base = ChatMessage.fromData(data)
            (data[Keys.CONTENT.key] as? HashMap<String, Any>)?.let{
                base?.let{ base->
                    return CustomMarkerMessage(base, it)
                }
            }
            return null
        }
    }
}
