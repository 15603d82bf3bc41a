// Stand-in for a Cloud Firestore document reference, because no registry serves Firebase: writes, updates and listens to one document of the Firestore stand-in.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Writes the document with these fields, replacing any that it had. */
    public Task<Void> set(Map<String, Object> data) {
        return firestore.set(path, data);
    }

    /** Merges the fields into the document; fails with NOT_FOUND when it does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return firestore.update(path, data);
    }

    /** The listener hears the document as it is now, then after every change to it. */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        return firestore.addSnapshotListener(path, listener);
    }
}
