// Stand-in for Firebase Authentication's user, because no registry serves Firebase: the signed-in user's id and display name.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String displayName;

    FirebaseUser(String uid, String displayName) {
        this.uid = uid;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }
}
