// Stand-in for Firebase Authentication's Kotlin helper, because no registry serves Firebase: Firebase.auth, the FirebaseAuth instance.
package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
