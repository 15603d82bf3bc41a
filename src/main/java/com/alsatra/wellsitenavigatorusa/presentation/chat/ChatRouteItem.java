package com.alsatra.wellsitenavigatorusa.presentation.chat;

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType;

import java.util.Date;

/**
 * Adds a creation date, visibility and a settable pinned flag to ChatRouteBase; subclasses must
 * supply a route type, because the only constructor requires one.
 */
public abstract class ChatRouteItem extends ChatRouteBase {
    public ChatRouteItem(NavigationRouteType routeType) {
        super(routeType);
    }

    public abstract Date getCreatedAt();

    public abstract boolean isPinned();

    public abstract boolean isVisible();

    public abstract void setPinned(boolean pinned);
}
