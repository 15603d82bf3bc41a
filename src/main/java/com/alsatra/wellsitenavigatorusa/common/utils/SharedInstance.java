package com.alsatra.wellsitenavigatorusa.common.utils;

/**
 * One eagerly created instance with no state.
 */
public final class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();

    /** Signs the Google account out of the app, so the next Google sign-in asks for an account. */
    public final void signOut() {
        GoogleSignInLauncherKt.googleSignInClient().signOut();
    }
}
