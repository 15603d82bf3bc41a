/*
 * Enumerates the stages of a Firebase sign-in flow, including an error state.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

enum class FirebaseFlow {
    FETCH_FIREBASE_DETAILS, SIGN_IN_PROGRESS, SIGN_IN_COMPLETED, ERROR
}
