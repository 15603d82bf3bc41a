package com.alsatra.wellsitenavigatorusa.presentation.chat;

import java.util.Date;

/**
 * Chat item base that requires subclasses to supply a timestamp Date.
 */
public abstract class ChatTimestampedItem extends ChatItemMarker {
    public abstract Date getTimestamp();
}
