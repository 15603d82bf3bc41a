/*
 * Base for chat route entries that fixes a NavigationRouteType at construction and leaves the
 * title to subclasses; the no-argument constructor uses NavigationRouteType.NONE.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat;

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType;

public abstract class ChatRouteBase {
    public final NavigationRouteType routeType;

    public ChatRouteBase(NavigationRouteType routeType) {
        this.routeType = routeType;
    }

    public abstract String getTitle();

    public ChatRouteBase() {
        this(NavigationRouteType.NONE);
    }

    public NavigationRouteType getRouteType() {
        return this.routeType;
    }
}
