// Stand-in for a Cloud Firestore collection, because no registry serves Firebase: names a collection of the Firestore stand-in and listens to its documents.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /** The listener hears the collection's documents as they are now, then after every change to one of them. */
    public ListenerRegistration addSnapshotListener(MetadataChanges metadataChanges, EventListener<QuerySnapshot> listener) {
        return firestore.addCollectionListener(path, listener);
    }
}
