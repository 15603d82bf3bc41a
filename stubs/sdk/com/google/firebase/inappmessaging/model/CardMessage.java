// Stand-in for Firebase In-App Messaging's card message, because no registry serves Firebase: a title, an optional body and a primary action.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public class CardMessage extends InAppMessage {
    private final Text title;
    private final Text body;
    private final Action primaryAction;

    public CardMessage(CampaignMetadata campaignMetadata, Map<String, String> data, Text title, Text body, Action primaryAction) {
        super(campaignMetadata, data);
        this.title = title;
        this.body = body;
        this.primaryAction = primaryAction;
    }

    public Text getTitle() {
        return title;
    }

    public Text getBody() {
        return body;
    }

    public Action getPrimaryAction() {
        return primaryAction;
    }
}
