// Stand-in for Cloud Firestore, because no registry serves Firebase and its server can't be had: it acts as an empty database, so an update fails with NOT_FOUND and a listener hears, on the main thread, that its document does not exist.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    Task<Void> update(String path, Map<String, Object> fields) {
        return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
    }

    ListenerRegistration addSnapshotListener(String path, EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot snapshot = new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), null);
        Runnable event = () -> listener.onEvent(snapshot, null);
        mainThread.post(event);
        return () -> mainThread.removeCallbacks(event);
    }
}
