// Stand-in for Firebase's network error type, because no registry serves Firebase: the error a Firebase call reports when the network fails.
package com.google.firebase;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
