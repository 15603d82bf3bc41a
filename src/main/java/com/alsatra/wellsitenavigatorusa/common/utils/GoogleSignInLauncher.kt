package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.Intent
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/** The Google sign-in client of the app, asking for the account's email. */
fun googleSignInClient(): GoogleSignInClient = GoogleSignIn.getClient(
    WellsiteApplication.instance,
    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
)

/** Hands the Google sign-in intent to [onIntent], which starts it. */
fun launchGoogleSignIn(onIntent: (Intent) -> Unit) {
    onIntent(googleSignInClient().signInIntent)
}
