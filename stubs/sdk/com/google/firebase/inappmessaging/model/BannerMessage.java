// Stand-in for Firebase In-App Messaging's banner message, because no registry serves Firebase: a title, an optional body and an optional action.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public class BannerMessage extends InAppMessage {
    private final Text title;
    private final Text body;
    private final Action action;

    public BannerMessage(CampaignMetadata campaignMetadata, Map<String, String> data, Text title, Text body, Action action) {
        super(campaignMetadata, data);
        this.title = title;
        this.body = body;
        this.action = action;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public Action getAction() {
        return action;
    }
}
