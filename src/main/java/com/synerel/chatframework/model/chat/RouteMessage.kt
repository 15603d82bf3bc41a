/*
 * Models a chat message whose content is a map of arbitrary values, built on the shared
 * ChatMessage fields. fromData first parses the common fields through ChatMessage.fromData, then
 * reads the map stored under the content key, and the secondary constructor merges both into one
 * object. Equality and hashing cover all five fields.
 */
package com.synerel.chatframework.model.chat

import com.synerel.chatframework.model.user.User
import java.util.Date

data class RouteMessage(
    override val id: String,
    override val messageType: String = messageTypeString,
    override val author: User,
    override val timestamp: Date,
    var content: HashMap<String, Any?>

) : ChatMessage(id, messageType, author, timestamp) {

    /**
     * Copies all four base fields, so messageType comes from the parsed data rather than from the
     * default.
     */
    constructor(base: ChatMessage, content: HashMap<String, Any?>): this(base.id,
                                                                         base.messageType,
                                                                         base.author,
                                                                         base.timestamp,
                                                                         content)

    companion object {
        const val messageTypeString = "text"

        // Returns null if the shared fields fail to parse, or if the content value is missing or
        // is not a HashMap at runtime, so a map of any other class is rejected.
        fun fromData(data: Map<String, Any?>): RouteMessage? {
            val base = ChatMessage.fromData(data) ?: return null

            val content = data[Keys.CONTENT.key] as? HashMap<String, Any?> ?: return null

            return RouteMessage(base, content)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteMessage) return false

        if (this.id != other.id) return false
        if (this.messageType != other.messageType) return false
        if (this.author != other.author) return false
        if (this.timestamp != other.timestamp) return false

        if (this.content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + author.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    enum class Keys(val key: String) {
        CONTENT(key = "content")
    }
}
