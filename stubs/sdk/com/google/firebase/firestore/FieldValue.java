// Stand-in for Cloud Firestore's field value sentinels, because no registry serves Firebase: serverTimestamp marks a field that the server sets to the time of the write.
package com.google.firebase.firestore;

public final class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
