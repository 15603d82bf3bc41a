/*
 * Turns boolean login-state results into steps of the chat sign-in flow for TabsViewModel, with
 * the constructor's mode choosing which step runs. Mode 0 starts the Firebase token and chat
 * thread id requests together, using the stored access token, and hands each response to a
 * FirebaseLoginCallback. Mode 2 takes the sign-in result and, on success, asks for the messaging
 * push token. The remaining modes start observing the chat thread. That needs the thread id that
 * FirebaseLoginCallback stores in preferences and a current Firebase user.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.util.Log
import androidx.lifecycle.Y_2
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import com.alsatra.wellsitenavigatorusa.common.extensions.ViewModelExtensions
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper

/**
 * Reacts to login state changes; [mode] selects which step of the Firebase flow is handled.
 */
class TabsLoginCallback constructor(
    private val viewModel: TabsViewModel,
    private val flowData: Y_2<FirebaseFlow>,
    private val mode: Int
) : (Boolean) -> Unit {

    /**
     * Takes its arguments in the opposite order and always fixes the mode to 1.
     */
    constructor(flowData: Y_2<FirebaseFlow>, viewModel: TabsViewModel) : this(viewModel, flowData, 1)

    override fun invoke(data: Boolean) {
        with(viewModel) {
            when (mode) {
                // Fetch the Firebase token and the chat thread id.
                0 -> {
                    if (data) {
                        Log.d("ChatManager", "fetchFirebaseToken")

                        // Mode 4 handles a received token by storing it and signing in to
                        // Firebase. Mode 0 handles a failure by posting false to businessStatus.
                        // The access token must already be stored, because the !! throws if it is
                        // missing.
                        ViewModelExtensions.launchSafely(
                            viewModelScope,
                            fetchFirebaseToken(
                                this@TabsLoginCallback.viewModel,
                                preferences.getString(
                                    PreferenceHelper.Key.ACCESS_TOKEN.key, null
                                )!!
                            ),
                            FirebaseLoginCallback(this@TabsLoginCallback.viewModel, 4),
                            FirebaseLoginCallback(this@TabsLoginCallback.viewModel, 0)
                        )

                        // Runs apart from the token request. Mode 2 stores a successful thread id
                        // before posting it. Mode 3 posts an empty string on failure.
                        ViewModelExtensions.launchSafely(
                            viewModelScope,
                            fetchFirebaseThreadId(
                                this@TabsLoginCallback.viewModel,
                                preferences.getString(
                                    PreferenceHelper.Key.ACCESS_TOKEN.key, null
                                )!!
                            ),
                            FirebaseLoginCallback(this@TabsLoginCallback.viewModel, 2),
                            FirebaseLoginCallback(this@TabsLoginCallback.viewModel, 3)
                        )

                        // Set right after both requests are handed to launchSafely, not when their
                        // results come in.
                        flowData.l(FirebaseFlow.FETCH_FIREBASE_DETAILS)
                    } else {
                        // A false result starts neither request.
                        chatLoading.l(false)
                    }
                }

                // Sign-in has started.
                1 -> {
                    if (data) {
                        flowData.l(FirebaseFlow.SIGN_IN_PROGRESS)
                    } else {
                        chatLoading.l(false)
                    }
                }

                // Sign-in result; on success the messaging token is requested.
                2 -> {
                    // chatLoading gets the sign-in result as it is, whether true or false.
                    chatLoading.l(data)
                    if (data) {
                        // The push token arrives on its own, through onPushTokenFetched.
                        // SIGN_IN_COMPLETED is set without waiting for it.
                        FirebaseMessaging.getInstance().token
                            .addOnCompleteListener { task -> onPushTokenFetched(task) }
                        flowData.l(FirebaseFlow.SIGN_IN_COMPLETED)
                    } else {
                        flowData.l(FirebaseFlow.ERROR)
                    }
                }

                // Start observing the chat thread once thread id and user id are known.
                else -> {
                    // When isThreadObserved is already true, this branch does nothing.
                    if (!isThreadObserved) {
                        // This is null until a successful thread id response has been written by
                        // FirebaseLoginCallback.
                        val threadId = preferences.getString(
                            PreferenceHelper.Key.FIREBASE_THREAD_ID.key, null
                        )
                        val userId = firebaseAuth.currentUser?.uid
                        // If either value is missing, the call is skipped, and this method does
                        // not retry it.
                        if (threadId != null && userId != null) {
                            TabsViewModel.observeChatThread(
                                this@TabsLoginCallback.viewModel,
                                flowData,
                                threadId,
                                userId
                            )
                        }
                    }
                }
            }
        }
    }
}
