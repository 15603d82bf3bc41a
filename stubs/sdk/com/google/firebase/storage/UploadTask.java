// Stand-in for Cloud Storage's upload task, because no registry serves Firebase: only its snapshot type, which the app's progress listener receives.
package com.google.firebase.storage;

public class UploadTask {
    private UploadTask() {
    }

    public class TaskSnapshot {
        private TaskSnapshot() {
        }
    }
}
