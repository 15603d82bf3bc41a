// Stand-in for Firebase Authentication's sign-in result, because no registry serves Firebase: the user a sign-in produced.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
