/*
 * Groups the l() result of each added document into a HashSet keyed by its g() string, and exposes
 * the map as a JSONObject.
 */
package app.gesture;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

import common.Navigation;

public final class PathIndex {
    public HashMap entries;

    /**
     * Leaves entries null, so addDocument requires it to be assigned first.
     */
    public PathIndex() {
    }

    /**
     * Every variant creates an empty entries map.
     */
    public PathIndex(int variant) {
        switch (variant) {
            case 2:
                this.entries = new HashMap();
                break;
            case 3:
                this.entries = new HashMap();
                new HashMap();
                break;
            default:
                this.entries = new HashMap();
                break;
        }
    }

    public final JSONObject toJson() {
        return new JSONObject(this.entries);
    }

    public final boolean addDocument(com.google.firebase.firestore.model.m_2 document) {
        // The size of document.a must be odd for Navigation.check to accept the call.
        Navigation.check(document.a.size() % 2 == 1, "Expected a collection path.");
        String key = document.g();
        com.google.firebase.firestore.model.m_2 parent = (com.google.firebase.firestore.model.m_2) document.l();
        HashSet hashSet = (HashSet) this.entries.get(key);
        if (hashSet == null) {
            hashSet = new HashSet();
            this.entries.put(key, hashSet);
        }
        // Returns true only when this parent was not already in the set for that key; a key's set
        // is created on its first use.
        return hashSet.add(parent);
    }
}
