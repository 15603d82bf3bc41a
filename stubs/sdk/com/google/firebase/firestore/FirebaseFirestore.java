// Stand-in for Cloud Firestore, because no registry serves Firebase and its server can't be had: an in-memory database of documents (path -> fields) where set writes a document, update merges fields into an existing one (NOT_FOUND otherwise), and a listener hears, on the main thread, its document or collection as it is now and after every change.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /** The stored documents by path, in path order, so a collection lists its documents by id. */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    /** Each listener's path (a document's, or a collection's), and the event it hears now. */
    private final Map<Supplier<Runnable>, String> listeners = new HashMap<>();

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

    synchronized Task<Void> set(String path, Map<String, Object> fields) {
        Map<String, Object> document = new HashMap<>();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            document.put(field.getKey(), written(field.getValue()));
        }
        return write(path, document);
    }

    /** A dotted field name ("a.b") is a path into nested maps, as in Firestore; each map on it is copied, so no snapshot changes. */
    synchronized Task<Void> update(String path, Map<String, Object> fields) {
        Map<String, Object> document = documents.get(path);
        if (document == null) {
            return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
        }
        document = new HashMap<>(document);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            String[] names = field.getKey().split("\\.");
            Map<String, Object> map = document;
            for (int i = 0; i < names.length - 1; i++) {
                Object inner = map.get(names[i]);
                Map<String, Object> copy = inner instanceof Map ? new HashMap<>((Map<String, Object>) inner) : new HashMap<>();
                map.put(names[i], copy);
                map = copy;
            }
            map.put(names[names.length - 1], written(field.getValue()));
        }
        return write(path, document);
    }

    private static Object written(Object value) {
        return value == FieldValue.serverTimestamp() ? Timestamp.now() : value;
    }

    private Task<Void> write(String path, Map<String, Object> document) {
        documents.put(path, document);
        String collection = path.substring(0, path.lastIndexOf('/'));
        listeners.forEach((event, listened) -> {
            if (listened.equals(path) || listened.equals(collection)) {
                hear(event);
            }
        });
        return Tasks.forResult(null);
    }

    synchronized ListenerRegistration addSnapshotListener(String path, EventListener<DocumentSnapshot> listener) {
        return listen(path, () -> {
            DocumentSnapshot snapshot = new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), documents.get(path));
            return () -> listener.onEvent(snapshot, null);
        });
    }

    synchronized ListenerRegistration addCollectionListener(String path, EventListener<QuerySnapshot> listener) {
        return listen(path, () -> {
            List<DocumentSnapshot> inCollection = new ArrayList<>();
            documents.forEach((documentPath, fields) -> {
                if (documentPath.lastIndexOf('/') == path.length() && documentPath.startsWith(path + "/")) {
                    inCollection.add(new DocumentSnapshot(documentPath.substring(path.length() + 1), fields));
                }
            });
            QuerySnapshot snapshot = new QuerySnapshot(inCollection);
            return () -> listener.onEvent(snapshot, null);
        });
    }

    private ListenerRegistration listen(String path, Supplier<Runnable> event) {
        listeners.put(event, path);
        hear(event);
        return () -> {
            synchronized (this) {
                listeners.remove(event);
            }
            mainThread.removeCallbacksAndMessages(event);
        };
    }

    /** Posts the listener's event with the state as it is at this moment. */
    private void hear(Supplier<Runnable> event) {
        mainThread.postAtTime(event.get(), event, SystemClock.uptimeMillis());
    }
}
