// Stand-in for Firebase In-App Messaging's image-only message, because no registry serves Firebase: a message with no title, body or button.
package com.google.firebase.inappmessaging.model;

import java.util.Map;

public class ImageOnlyMessage extends InAppMessage {
    public ImageOnlyMessage(CampaignMetadata campaignMetadata, Map<String, String> data) {
        super(campaignMetadata, data);
    }
}
