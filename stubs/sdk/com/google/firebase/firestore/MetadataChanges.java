// Stand-in for Cloud Firestore's metadata-change option, because no registry serves Firebase: whether a listener also hears metadata-only changes.
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE
}
