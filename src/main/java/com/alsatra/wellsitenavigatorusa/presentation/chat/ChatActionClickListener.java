/*
 * Click listener whose action depends on kind, with its four Object fields cast differently in
 * each branch. Kind 0 opens a route link from a chat message: it posts a ROUTE_OPENED event tagged
 * automated, records an insights event when a WellsiteInsights listener is present, and then hands
 * the link to the adapter's route callback. Kind 1 passes the binding, fragment, two strings and
 * the clicked view to the entrance sheet's confirm handler.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat;

import android.content.SharedPreferences;
import android.view.View;

import app.databinding.NewEntranceSheetModalFragmentBinding;

import com.alsatra.wellsitenavigatorusa.common.utils.EventUtils;
import com.alsatra.wellsitenavigatorusa.data.entities.events.EVENT_NAME;
import com.alsatra.wellsitenavigatorusa.data.entities.events.EventBodyKt;
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink;
import com.alsatra.wellsitenavigatorusa.insights.InsightEvents;
import com.alsatra.wellsitenavigatorusa.insights.WellsiteInsights;
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.NewEntranceSheetModalFragment;
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ChatActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object callback;
    public final Object context;
    public final Object fragment;
    public final Object value;

    /**
     * The fields mean different things by kind. For kind 0, context is the RouteMessage, fragment
     * the ChatAdapter, value the RouteLink and callback the RouteMessageContent. For kind 1, they
     * are the binding, the fragment and two strings.
     */
    public ChatActionClickListener(int kind, Object context, Object fragment, Object value, Object callback) {
        this.kind = kind;
        this.context = context;
        this.fragment = fragment;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SharedPreferences preferences = EventUtils.INSTANCE.getPreferences();
                RouteMessage routeMessage = (RouteMessage) this.context;
                // The event is posted before the insights check, so it goes out even when no
                // insights listener is set.
                EventUtils.INSTANCE.postEvent(EVENT_NAME.ROUTE_OPENED, EventBodyKt.createEventBody(routeMessage, "automated"));
                ChatAdapter chatAdapter = (ChatAdapter) this.fragment;
                WellsiteInsights wellsiteInsights = chatAdapter.getInsightsListener();
                RouteLink routeLink = (RouteLink) this.value;
                if (wellsiteInsights != null) {
                    // The link id is used first; if it is null, the message content id is reported
                    // as routeId instead.
                    String clientId = routeLink.getId();
                    if (clientId == null) {
                        clientId = routeMessage.getContent().getId();
                    }
                    Pair[] pairs = new Pair[3];
                    pairs[0] = new Pair("routeId", clientId);
                    pairs[1] = new Pair("routeType", routeMessage.getMessageType().name());
                    // routeTotalStops is the size of the content's stop list, for example 3 for a
                    // three-stop route.
                    pairs[2] = new Pair("routeTotalStops", Integer.valueOf(((RouteMessageContent) this.callback).getStops().size()));
                    wellsiteInsights.recordEventWithData(InsightEvents.ROUTE_OPENED, kotlin.collections.MapsKt.mapOf(pairs), wellsiteInsights.getPlatforms());
                }
                // The route callback runs whether or not an insights event was recorded.
                chatAdapter.getOnRouteClicked().invoke(routeLink);
                break;
            case 1:
                NewEntranceSheetModalFragment.Companion.onConfirmClick((NewEntranceSheetModalFragmentBinding) this.context, (NewEntranceSheetModalFragment) this.fragment, (String) this.value, (String) this.callback, view);
                break;
            default:
                // Another version's map action: MapFragment has no onMapActionClicked and nothing
                // builds this listener with this kind, so the click does nothing.
                break;
        }
    }
}
