package app.chat.firebase

import app.gesture.UploadCallback
import com.google.firebase.storage.e_2
import com.google.firebase.storage.x_2

/**
 * Storage task listener that passes each snapshot straight to [callback].
 */
class UploadSuccessListener(val callback: UploadCallback) : e_2<x_2> {
    override fun a(taskSnapshot: x_2) {
        // Every snapshot reaching this listener is forwarded unchanged, and no filtering is
        // applied here.
        callback.invoke(taskSnapshot)
    }
}
