/*
 * Describes a chat message whose payload is an optional image Uri, left null when absent and
 * tagged with the image type by default.
 */
package com.synerel.chatframework.model.chat

import android.net.Uri
import com.synerel.chatframework.model.user.User
import java.util.Date

data class ImageMessage(
    override val id: String,
    override val messageType: String = messageTypeString,
    override val author: User,
    override val timestamp: Date,
    val mediaUrl: Uri? = null
) : ChatMessage(
    id,
    messageType,
    author,
    timestamp
) {

    companion object{

        const val messageTypeString = "image"
    }
}
