package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn

/** Passes a successful Google sign-in result on to the view model. */
class GoogleSignInResultCallback(
    val fragment: LoginFragmentV2,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Cancelled or failed sign-ins, and any code other than RESULT_OK, are dropped without
        // telling the view model.
        if (result.resultCode != Activity.RESULT_OK) return
        // Task with the signed-in account taken from the result intent
        val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // The task is passed on even when the result intent carried no data.
        fragment.viewModel.handleGoogleSignIn(task)
    }
}
