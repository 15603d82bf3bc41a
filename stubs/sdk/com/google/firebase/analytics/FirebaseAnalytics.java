// Stand-in for Firebase Analytics, because no registry serves Firebase: it takes the app's events, user id and user properties and records nothing anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * logEvent and the setters have empty bodies and getInstance ignores its context, unlike Firebase
 * Analytics, which records events and user data and sends them.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserId(String id) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }

    public static class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String CATEGORY = "category";
        public static final String DESTINATION = "destination";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String METHOD = "method";
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";
    }
}
