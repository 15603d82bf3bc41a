// Stand-in for Cloud Storage, because no registry serves Firebase and its server can't be had: an in-memory bucket of files by path, which StorageReference.putFile fills.
package com.google.firebase.storage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    /** The stored files' bytes by path. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
