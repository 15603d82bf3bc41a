package com.alsatra.wellsitenavigatorusa.presentation.chat

class ChatAdapter() {
    /**
     * Incoming and outgoing forms of a message have separate entries. Their order is not grouped,
     * so ordinal values should not be read as pairs.
     */
    enum class ChatViewType() {
        DATE_HEADER,
        TEXT,
        TEXT_INCOMING,
        IMAGE,
        IMAGE_INCOMING,
        CUSTOM_MARKER,
        CUSTOM_MARKER_FOLDER,
        CUSTOM_MARKER_INCOMING,
        FAVORITE_MARKER,
        FAVORITE_MARKER_INCOMING,
        FAVORITE_FOLDER,
        CUSTOM_ROUTE_INCOMING,
        CUSTOM_MARKER_FOLDER_INCOMING,
        FAVORITE_FOLDER_INCOMING,
        ROUTE,
        ROUTE_INCOMING,
        CUSTOM_ROUTE,
        CORRUPTED_MESSAGE,
        CORRUPTED_MESSAGE_INCOMING
    }
}
