// Stand-in for Firebase's Kotlin entry points, because no registry serves Firebase: the Firebase object and Firebase.app, the default FirebaseApp.
package com.google.firebase

object Firebase

val Firebase.app: FirebaseApp
    get() = FirebaseApp.getInstance()
