// Stand-in for Firebase In-App Messaging's message, because no registry serves Firebase: a campaign's message with its metadata and key-value data.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public abstract class InAppMessage {
    private final CampaignMetadata campaignMetadata;
    private final Map<String, String> data;

    protected InAppMessage(CampaignMetadata campaignMetadata, Map<String, String> data) {
        this.campaignMetadata = campaignMetadata;
        this.data = data;
    }

    public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }

    public Map<String, String> getData() {
        return data;
    }
}
