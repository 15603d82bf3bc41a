/*
 * Stateless singleton implementing RouteListAction, with no members of its own.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording;

import app.util.sentinel.RouteListAction;

public final class NoOpListener implements RouteListAction {
    public static final NoOpListener INSTANCE = new NoOpListener();
}
