// Stand-in for a Cloud Firestore document reference, because no registry serves Firebase: updates and listens to one document of the (empty) Firestore stand-in.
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

    /** Fails with NOT_FOUND when the document does not exist, as every document here. */
    public Task<Void> update(Map<String, Object> data) {
        return firestore.update(path, data);
    }

    /** The listener hears the document as it is now; nothing changes it later. */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        return firestore.addSnapshotListener(path, listener);
    }
}
