package com.alsatra.wellsitenavigatorusa.presentation.chat;

/**
 * Marker base class with no members.
 */
public abstract class ChatItemMarker {
}
