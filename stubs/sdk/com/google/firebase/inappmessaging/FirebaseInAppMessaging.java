// Stand-in for Firebase In-App Messaging, because no registry serves Firebase and its campaign server can't be had: it keeps the app's display component, which no campaign ever reaches.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;

    private FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay messageDisplay) {
    }
}
