// Stand-in for Cloud Storage's reference to a path, because no registry serves Firebase: putFile reads the file at the Uri through the app's content resolver and stores it; as Storage's own upload, it fails when the file can't be read; getDownloadUrl gives the stored file's https URL.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** The stored file's download URL, as Storage gives it; fails when nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        if (!storage.files.containsKey(path)) {
            return Tasks.forException(new IOException("Object does not exist at location " + path));
        }
        return Tasks.forResult(Uri.parse("https://firebasestorage.googleapis.com/v0/b/bucket/o/" + Uri.encode(path) + "?alt=media"));
    }

    /** The upload's task (Storage's UploadTask is such a task); it fails with the reading's error. */
    public Task<UploadTask.TaskSnapshot> putFile(Uri uri) {
        try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("No file at " + uri);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            storage.files.put(path, bytes.toByteArray());
            return Tasks.forResult(new UploadTask().new TaskSnapshot(this));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
