/*
 * Chat list item that separates messages by date, holding an id and an optional timestamp.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import java.util.Date

data class ChatDateHeader(
    val id: String,
    val timestamp: Date?
) : ChatItemMarker()
