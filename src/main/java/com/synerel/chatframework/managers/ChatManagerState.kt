package com.synerel.chatframework.managers

import app.chat.firebase.CompleteHandler
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.synerel.chatframework.model.chat.ChatThread
import com.synerel.chatframework.model.user.User
import com.alsatra.wellsitenavigatorusa.presentation.tabs.FirebaseLoginCallback

/**
 * The chat's signed-in state: the Firebase user and the open thread, and the Firestore database
 * the chat reads and writes.
 */
object ChatManagerState {
    /** Set by the sign-in completion (CompleteHandler kind 0) once Firebase returns a user. */
    var currentUser: User? = null
    var currentThread: ChatThread? = null
    val database: FirebaseFirestore get() = FirebaseFirestore.getInstance()

    /** Signs in to Firebase with the server's custom token; [callback] gets the task's exception, null on success. */
    fun authenticateFirebaseWithToken(token: String, callback: FirebaseLoginCallback) {
        FirebaseAuth.getInstance().signInWithCustomToken(token)
            .addOnCompleteListener(CompleteHandler<AuthResult>(callback, 0))
    }
}
