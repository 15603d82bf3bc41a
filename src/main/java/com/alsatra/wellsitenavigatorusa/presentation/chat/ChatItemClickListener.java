/*
 * Click listener for chat list rows; kind decides how the payload is cast and which ChatAdapter
 * callback receives it. Kinds 0 and 3 pass the payload straight to the pin callback. Kind 1
 * converts a CustomMarker into MarkerData first. Kinds 2 and 4 post a ROUTE_OPENED event tagged
 * recorded before opening a custom route or a route through their callbacks.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat;

import android.content.SharedPreferences;
import android.view.View;

import com.alsatra.wellsitenavigatorusa.common.utils.EventUtils;
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker;
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData;
import com.alsatra.wellsitenavigatorusa.data.entities.events.EVENT_NAME;
import com.alsatra.wellsitenavigatorusa.data.entities.events.EventBodyKt;
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData;

public final class ChatItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatAdapter callbacks;
    public final Object payload;

    /**
     * Both constructors store the same three values; only the parameter order differs.
     */
    public ChatItemClickListener(ChatAdapter callbacks, Object payload, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.payload = payload;
    }

    /**
     * As with the other constructor, the payload type must match kind, because onClick casts it
     * unchecked.
     */
    public ChatItemClickListener(Object payload, ChatAdapter chatAdapter, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.callbacks = chatAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.callbacks.getOnPinClicked().invoke((CustomMarkerFolderData) this.payload);
                break;
            case 1:
                ChatFragmentCallback chatActionHandler = this.callbacks.getOnPinClicked();
                // A new MarkerData is filled from the marker's id, latitude, longitude, name and
                // color, so the pin callback gets MarkerData rather than the CustomMarker itself.
                MarkerData markerData = new MarkerData();
                CustomMarker setFollowingCameraAction = (CustomMarker) this.payload;
                markerData.setId(setFollowingCameraAction.getId());
                markerData.setLat(setFollowingCameraAction.getLatitude());
                markerData.setLng(setFollowingCameraAction.getLongitude());
                markerData.setName(setFollowingCameraAction.getName());
                markerData.setColor(setFollowingCameraAction.getColor());
                chatActionHandler.invoke(markerData);
                break;
            case 2:
                SharedPreferences preferences = EventUtils.INSTANCE.getPreferences();
                CustomRouteMessage setCenterAction = (CustomRouteMessage) this.payload;
                // The event is posted before the callback runs, so it is already sent even if
                // opening the route then throws.
                EventUtils.INSTANCE.postEvent(EVENT_NAME.ROUTE_OPENED, EventBodyKt.createEventBody(setCenterAction, "recorded"));
                this.callbacks.getOnCustomRouteClicked().invoke(setCenterAction);
                break;
            case 3:
                // the pin payload goes as it is; the callback tells favorites, markers and folders apart
                this.callbacks.getOnPinClicked().invoke(this.payload);
                break;
            case 4:
                SharedPreferences eventPreferences = EventUtils.INSTANCE.getPreferences();
                EVENT_NAME event_name = EVENT_NAME.ROUTE_OPENED;
                RouteStopsAdapter clearImageAction = (RouteStopsAdapter) this.payload;
                // The route is read from the stops adapter twice, once for the event body and once
                // for the callback.
                EventUtils.INSTANCE.postEvent(event_name, EventBodyKt.createEventBody(clearImageAction.getRoute(), "recorded"));
                this.callbacks.getOnRouteClicked().invoke(clearImageAction.getRoute());
                break;
            default:
                // Every kind above 4 treats the payload as plain text; ChatAdapter has no text
                // callback (its text rows open the copy dialog themselves), so nothing is handed on.
                break;
        }
    }
}
