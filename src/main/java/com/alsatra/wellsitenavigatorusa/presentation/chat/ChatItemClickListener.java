package com.alsatra.wellsitenavigatorusa.presentation.chat;

import android.content.SharedPreferences;
import android.view.View;

import com.alsatra.wellsitenavigatorusa.common.utils.EventUtils;
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData;
import com.alsatra.wellsitenavigatorusa.data.entities.events.EVENT_NAME;
import com.alsatra.wellsitenavigatorusa.data.entities.events.EventBodyKt;
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData;

public final class ChatItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ChatAdapter callbacks;
    public final Object payload;

    public ChatItemClickListener(ChatAdapter callbacks, Object payload, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.payload = payload;
    }

    public ChatItemClickListener(Object payload, ChatAdapter chatAdapter, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.callbacks = chatAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The kind fixes the payload type each branch casts to; passing a payload of another type
        // throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                this.callbacks.onPinClicked.invoke((CustomMarkerFolderData) this.payload);
                break;
            case 1:
                ChatActionHandler chatActionHandler = this.callbacks.onPinClicked;
                // Starts from an empty marker and copies only id, position, name and colour from
                // the payload, leaving the other fields at their defaults.
                MarkerData markerData = new MarkerData(null, 0.0d, 0.0d, null, null, 0, null, false, 255, null);
                SetFollowingCameraAction setFollowingCameraAction = (SetFollowingCameraAction) this.payload;
                markerData.setId(setFollowingCameraAction.id);
                markerData.setLat(setFollowingCameraAction.lat);
                markerData.setLng(setFollowingCameraAction.lng);
                markerData.setName(setFollowingCameraAction.name);
                markerData.setColor(setFollowingCameraAction.color);
                chatActionHandler.invoke(markerData);
                break;
            case 2:
                SharedPreferences preferences = EventUtils.preferences;
                SetCenterAction setCenterAction = (SetCenterAction) this.payload;
                // The event is posted before the click callback runs, so it is recorded even if
                // the callback throws.
                EventUtils.postEvent(EVENT_NAME.ROUTE_OPENED, EventBodyKt.createEventBody(setCenterAction, "recorded"));
                this.callbacks.onCustomRouteClicked.invoke(setCenterAction);
                break;
            case 3:
                this.callbacks.onPinClicked.invoke(((SetMapLoadingAction) this.payload).marker);
                break;
            case 4:
                SharedPreferences eventPreferences = EventUtils.preferences;
                EVENT_NAME event_name = EVENT_NAME.ROUTE_OPENED;
                ClearImageAction clearImageAction = (ClearImageAction) this.payload;
                EventUtils.postEvent(event_name, EventBodyKt.createEventBody(clearImageAction.route, "recorded"));
                this.callbacks.onRouteClicked.invoke(clearImageAction.route);
                break;
            default:
                // Every kind above 4 treats the payload as plain text.
                this.callbacks.onTextClicked.invoke((String) this.payload);
                break;
        }
    }
}
