/*
 * Chat route entry with only an id, an optional timestamp and an ownership flag; its title is the
 * id.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import java.util.Date

data class CorruptedMessage(
    val id: String,
    val timestamp: Date?,
    val isMine: Boolean
) : ChatRouteBase() {
    override fun getTitle(): String {
        return id
    }
}
