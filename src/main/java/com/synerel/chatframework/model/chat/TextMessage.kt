/*
 * Models a chat message whose content is plain text, built on the shared ChatMessage fields.
 * fromData parses the common fields first, then reads the string under the content key, and the
 * secondary constructor joins them. Equality and hashing compare all five fields.
 */
package com.synerel.chatframework.model.chat

import com.synerel.chatframework.model.user.User
import java.util.Date

data class TextMessage(

    override val id: String,
    override val messageType: String = messageTypeString,
    override val author: User,
    override val timestamp: Date,
    var content: String

) : ChatMessage(id, messageType, author, timestamp) {

    constructor(base: ChatMessage, content: String): this(
                       base.id,
                       base.messageType,
                       base.author,
                       base.timestamp,
                       content)

    companion object {
        const val messageTypeString = "text"

        // Yields null when the base fields do not parse, or when the content entry is absent or is
        // not a String.
        fun fromData(data: Map<String, Any?>): TextMessage? {
            val base = ChatMessage.fromData(data) ?: return null

            val content = data[Keys.CONTENT.key] as? String ?: return null

            return TextMessage(base, content)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMessage) return false

        if (this.id != other.id) return false
        if (this.messageType != other.messageType) return false
        if (this.author != other.author) return false
        if (this.timestamp != other.timestamp) return false

        if (this.content != other.content) return false

        return true
    }

    /**
     * Folds the fields in the same order that equals compares them, using the usual multiplier of
     * 31, so equal messages share a hash.
     */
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
