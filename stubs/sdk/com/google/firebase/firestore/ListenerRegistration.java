// Stand-in for Cloud Firestore's listener registration, because no registry serves Firebase: remove stops the listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
