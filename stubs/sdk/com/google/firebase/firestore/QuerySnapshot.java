// Stand-in for a Cloud Firestore query snapshot, because no registry serves Firebase: the documents of a collection of the Firestore stand-in at one moment, by id.
package com.google.firebase.firestore;

import java.util.List;

public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
