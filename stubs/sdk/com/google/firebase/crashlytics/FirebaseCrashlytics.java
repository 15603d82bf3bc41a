// Stand-in for Firebase Crashlytics, because no registry serves Firebase: it takes the app's logs, exceptions, keys and user id and records nothing anywhere.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }

    public void recordException(Throwable throwable, CustomKeysAndValues keysAndValues) {
    }

    public void setCustomKey(String key, String value) {
    }

    public void setCustomKeys(CustomKeysAndValues keysAndValues) {
    }

    public void setUserId(String identifier) {
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
