package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.util.Log
import com.synerel.chatframework.managers.ChatManagerState
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.chat.FirebaseTokenResponse
import com.alsatra.wellsitenavigatorusa.data.entities.chat.ThreadResponse
import retrofit2.Response

/**
 * Handles the results of the Firebase token, sign-in and thread id requests; [mode] selects the result.
 */
class FirebaseLoginCallback constructor(
    private val viewModel: TabsViewModel,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Each mode expects a different payload type, so a payload of the wrong type throws on the
     * cast.
     */
    override fun invoke(data: Any?) {
        with(viewModel) {
            when (mode) {
                // Token request failed.
                0 -> {
                    val error = data as java.lang.Exception
                    businessStatus.postValue(false)
                    Log.d("ChatManager", "firebase login error", error)
                }

                // Firebase sign-in finished.
                1 -> {
                    // A null exception means sign-in succeeded.
                    val exception = data as java.lang.Exception?

                    Log.d(
                        "ChatManager", "firebase login completed - error?:[$exception]"
                    )

                    privilegeStatus.postValue(exception == null)
                }

                // Thread id received.
                2 -> {
                    val response = data as Response<ThreadResponse>
                    // An unsuccessful response leaves the stored thread id and chatThreadId
                    // unchanged; only mode 3 reports failure.
                    if (response.isSuccessful) {
                        // A successful response is assumed to carry a body; a null body throws.
                        val threadId = response.body()!!.data.threadId
                        // The thread id is persisted before chatThreadId is set, so observers can
                        // read it from preferences.
                        PreferenceHelper.put(
                            preferences, PreferenceHelper.Key.FIREBASE_THREAD_ID, threadId
                        )
                        chatThreadId.postValue(threadId)
                    }
                }

                // Thread id request failed.
                // An empty thread id means no chat.
                3 -> {
                    chatThreadId.postValue("")
                }

                // Token received; sign in to Firebase with it.
                else -> {
                    val response = data as Response<FirebaseTokenResponse>
                    if (response.isSuccessful) {
                        val firebaseToken = response.body()!!.data.token
                        Log.d("ChatManager", "firebase token received")
                        // The token is stored and businessStatus set before sign-in starts, so
                        // success here means only that the token was received.
                        PreferenceHelper.put(
                            preferences, PreferenceHelper.Key.FIREBASE_TOKEN, firebaseToken
                        )
                        businessStatus.postValue(true)

                        // Login to Firebase.
                        Log.d("ChatManager", "firebase login called")
                        // The sign-in result is handled by mode 1 of this class.
                        ChatManagerState.authenticateFirebaseWithToken(
                            firebaseToken,
                            FirebaseLoginCallback(this, 1)
                        )
                    }
                }
            }
        }
    }
}
