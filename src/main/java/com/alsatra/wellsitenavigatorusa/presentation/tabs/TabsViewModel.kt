/*
 * Works out whether the chat tab is available and whether its badge shows, from stored
 * preferences, two chat API calls and a Firestore listener. On creation it reads the business and
 * chat-feature flags on an IO coroutine and sets chatEnabled on the main thread. If chat is
 * enabled and an access token is stored, it then fetches a chat token and a thread id, handing
 * each response or exception to FirebaseLoginCallback. Two MediatorLiveData combine the results:
 * mediator merges chatEnabled, businessStatus and privilegeStatus, and chatState follows
 * privilegeStatus and chatThreadId. onCleared cancels pending work and removes the Firestore
 * listener.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.InsightsEntryPoint
import dagger.hilt.android.EntryPointAccessors
import com.alsatra.wellsitenavigatorusa.data.entities.chat.FirebaseTokenResponse
import com.alsatra.wellsitenavigatorusa.data.entities.chat.ThreadResponse
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import kotlin.TypeCastException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api3.ApiServiceHolder
import retrofit2.Response

class TabsViewModel(app: Application) : AndroidViewModel(app) {

    val app = app

    val preferences: SharedPreferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences",
        Context.MODE_PRIVATE)

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, and so the other
     * launches. Work here starts on IO, so every LiveData value write must switch to Main.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val chatEnabled = MutableLiveData<Boolean>()

    val businessStatus = MutableLiveData<Boolean>()

    val chatThreadId = MutableLiveData<String>()

    val privilegeStatus = MutableLiveData<Boolean>()

    var selectedTab: Tabs? = null

    val mediator = MediatorLiveData<Boolean>()

    val chatState = MediatorLiveData<Boolean>()

    /** The chat tab's badge: 1 while the chat has unread messages, else 0. */
    val unreadChatCount: LiveData<Int> = chatState.map { unread -> if (unread) 1 else 0 }

    val auth: FirebaseAuth = FirebaseAuth.getInstance()

    val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    private var chatListening: Boolean = false

    private var chatUserRegistration: ListenerRegistration? = null

    private var chatPrivilegeChecked: Boolean = false

    val chatLoading = MutableLiveData(false)


    private suspend fun fetchFirebaseToken(accessToken: String): Response<FirebaseTokenResponse> =
        ApiServiceHolder.service.getChatToken("Cache-Control", "Bearer $accessToken")

    private suspend fun fetchFirebaseThreadId(accessToken: String): Response<ThreadResponse> =
        ApiServiceHolder.service.getChatThread("Cache-Control", "Bearer $accessToken")


    /**
     * Resolved through the Hilt entry point only on first access, not at construction.
     */
    val adapter by lazy { EntryPointAccessors.fromApplication(app.applicationContext, InsightsEntryPoint::class.java).insights() }

    /**
     * Checks whether the given feature is in the USER features list
     * saved in preferences
     */
    fun checkFeatureEnabled(feature: UserFeaturesEnum): Boolean {
        // The anonymous TypeToken keeps the List<String> generic type, which Gson needs to parse
        // the JSON array.
        val userFeaturesType = object : TypeToken<List<String>>() {}.type
        val jsonFeatures = preferences.getString(PreferenceHelper.Key.USER_FEATURES.key, null)

        // Example: a stored ["a","b"] with a feature key of "b" returns true. A missing preference
        // gives an empty list, so the result is false.
        val featuresList = if (jsonFeatures != null) {
            Gson().fromJson<List<String>>(jsonFeatures, userFeaturesType)!!
        } else {
            emptyList<String>()
        }

        return featuresList.contains(feature.key)
    }


    init {

        // Sources are registered before checkChatPrivilege posts any value. A MediatorLiveData
        // runs these callbacks only while it has an active observer.
        mediator.addSource(chatEnabled) { listenToChatEnabled(mediator) }
        mediator.addSource(businessStatus) { listenToBusinessStatus(mediator) }
        mediator.addSource(privilegeStatus) { listenToPrivilegeStatus(mediator) }
        chatState.addSource(privilegeStatus) { listenToThreadStatus(chatState) }
        // The thread id is passed as the timestamps argument. Each new thread id re-attaches the
        // Firestore listener for the signed-in user.
        chatState.addSource(chatThreadId) {
            listenToChatUser(chatState, chatThreadId.value.toString(), auth.currentUser?.uid.toString())
        }

        if (!chatPrivilegeChecked) {
            checkChatPrivilege()
        }


    }

    private fun listenToChatEnabled(mediatorLiveData: MediatorLiveData<Boolean>) {

        // A null chatEnabled leaves the mediator unchanged.
        val f = chatEnabled.value ?: return
        mediatorLiveData.value = f
    }

    private fun listenToBusinessStatus(mediatorLiveData: MediatorLiveData<Boolean>) {
        businessStatus.value ?: return
        // With business false the result is false whatever the privilege is. With business true
        // and privilege still null nothing changes until privilege arrives. With both true the
        // result is true.
        if (businessStatus.value == false) mediatorLiveData.value = false
        else if (privilegeStatus.value != null) mediatorLiveData.value = privilegeStatus.value
    }

    private fun listenToPrivilegeStatus(mediatorLiveData: MediatorLiveData<Boolean>) {

        privilegeStatus.value ?: return

        // This mirrors listenToBusinessStatus, so a false from either status wins, whichever of
        // the two arrives last.
        if (privilegeStatus.value == false) mediatorLiveData.value = false
        else if (businessStatus.value != null) mediatorLiveData.value = businessStatus.value
    }

    private fun listenToThreadStatus(chatState: MediatorLiveData<Boolean>) {

        chatThreadId.value ?: return

        // A non-empty thread id sets true. An empty id sets false only when privilege is true, and
        // with privilege false or null the state stays unchanged.
        if (chatThreadId.value!!.isNotEmpty()) {
            chatState.value = true
        } else if (privilegeStatus.value == true && chatThreadId.value?.isEmpty() ?: true) {
            chatState.value = false
        }
    }

    private fun listenToChatUser(chatState: MediatorLiveData<Boolean>, timestamps: String, uId: String) {

        chatListening = true
        try {
            // Removing the previous registration first leaves at most one snapshot listener
            // attached.
            chatUserRegistration?.remove()
            // Listens to root/chat/users/{uid}. MetadataChanges.EXCLUDE skips snapshot events in
            // which only metadata changed.
            chatUserRegistration = firestore.collection("root").document("chat").collection("users")
                .document(uId)
                .addSnapshotListener(MetadataChanges.EXCLUDE, UserTimestampsListener(timestamps, chatState))
        } catch (e: IllegalArgumentException){
            chatState.value = false
        } catch (e: TypeCastException) {
            Log.e("Chat", e.toString())
            chatState.value = false
        }

    }

    private fun checkChatPrivilege() {
        scope.launch {
            try {
                // Missing keys default to false, so chat is enabled only when both flags are
                // stored as true.
                val isBusiness = preferences.getBoolean(PreferenceHelper.Key.USER_IS_BUSINESS.key, false)
                val hasChatFeature = preferences.getBoolean(PreferenceHelper.Key.USER_HAS_CHAT_FEATURE.key, false)

                val hasChatEnabled = isBusiness && hasChatFeature

                // LiveData.value may only be set on the main thread, which is why this block
                // switches context.
                withContext(Dispatchers.Main) {
                    chatEnabled.value = hasChatEnabled
                    chatPrivilegeChecked = true
                }

                // With chat enabled, the Firebase token and the chat thread id are fetched; their
                // results feed businessStatus, privilegeStatus and chatThreadId.
                val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
                // Without a token, or with chat disabled, nothing is fetched. businessStatus,
                // privilegeStatus and chatThreadId then stay null, so mediator only reflects
                // chatEnabled.
                if (hasChatEnabled && accessToken != null) {
                    // The two fetches run at the same time. Each one catches its own exception, so
                    // a failure in one does not cancel the other.
                    launch {
                        try {
                            FirebaseLoginCallback(this@TabsViewModel, 4).invoke(fetchFirebaseToken(accessToken))
                        } catch (e: Exception) {
                            FirebaseLoginCallback(this@TabsViewModel, 0).invoke(e)
                        }
                    }
                    launch {
                        try {
                            FirebaseLoginCallback(this@TabsViewModel, 2).invoke(fetchFirebaseThreadId(accessToken))
                        } catch (e: Exception) {
                            FirebaseLoginCallback(this@TabsViewModel, 3).invoke(e)
                        }
                    }
                }
            } catch (e: Exception) {
                // This catch covers only the preference reads and the main-thread switch. Failures
                // in the two fetches are handled inside their own launches.
                withContext(Dispatchers.Main) {
                    chatLoading.value = false
                }
            }
        }
    }

    /**
     * Identifies the stored user for analytics, as MainActivity does on a start with a token, so a
     * user who has just logged in is identified too. Runs only when id, email and auth type are
     * all stored.
     */
    fun identifyUser() {
        scope.launch {
            // -1 marks a missing id, which skips identification.
            val userId = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
            val userEmail = preferences.getString(PreferenceHelper.Key.USER_EMAIL.key, null)
            val authType = preferences.getString(PreferenceHelper.Key.AUTH_TYPE.key, null)
            if (userId != -1 && userEmail != null && authType != null) {
                AnalyticsTracker.identifyUser(userId, userEmail, authType)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops pending fetches, so their callbacks do not run after the ViewModel is
        // cleared.
        scope.cancel()
        // The Firestore listener is not tied to the coroutine scope, so it has to be removed here
        // separately.
        chatUserRegistration?.remove()
        chatUserRegistration = null
    }
}
