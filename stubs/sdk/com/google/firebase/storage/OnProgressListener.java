// Stand-in for Cloud Storage's progress listener, because no registry serves Firebase: hears a storage task's snapshot as the transfer goes on.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
