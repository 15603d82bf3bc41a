/*
 * Holds a chat message author's id and display name, equal when both fields match.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

data class MessageAuthor(
    val id: String,
    val name: String,
)
