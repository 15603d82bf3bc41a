// Stand-in for Cloud Storage's upload task, because no registry serves Firebase: only its snapshot type, which the app's progress listener and the upload's success listener receive.
package com.google.firebase.storage;

public class UploadTask {
    UploadTask() {
    }

    public class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        /** The reference the file was uploaded to. */
        public StorageReference getStorage() {
            return storage;
        }
    }
}
