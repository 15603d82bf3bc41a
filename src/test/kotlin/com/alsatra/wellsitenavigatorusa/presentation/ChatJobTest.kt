package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChatViewModel
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.synerel.chatframework.managers.ChatManagerState
import com.synerel.chatframework.model.chat.TextMessage
import com.synerel.chatframework.model.user.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The chat: a text sent from the chat screen's view model is stored in the open thread on the Firestore stand-in and heard back by the thread's listener. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    @Before
    fun startApp() = startLikeTheSystem()

    @After
    fun signOut() {
        ChatManagerState.currentUser = null
        ChatManagerState.currentThread = null
        closeAppDatabase()
    }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
    }

    @Test
    fun aSentTextReachesTheOpenThreadsMessages() {
        val app = RuntimeEnvironment.getApplication()
        // The thread as the chat server creates it at chat sign-in, and its id and the user as sign-in stores them.
        ChatManagerState.database.collection("root").document("chat").collection("threads").document("crew-1").set(mapOf(
            "creator_id" to "ann", "name" to "Crew", "member_ids" to listOf("ann"), "default_user_role" to 1L, "user_roles" to mapOf("ann" to 1L)
        ))
        PreferenceHelper.put(PreferenceHelper.defaultPrefs(app), PreferenceHelper.Key.FIREBASE_THREAD_ID, "crew-1")
        ChatManagerState.currentUser = User("ann", "Ann")
        val viewModel = ChatViewModel(app)
        viewModel.bindFirebaseListener()
        ShadowLooper.idleMainLooper()

        viewModel.sendMessage("On my way")
        ShadowLooper.idleMainLooper()
        val shown = viewModel.chatThreadState.value!!.messages.single() as TextMessage
        assertEquals("ann: On my way", "${shown.author.id}: ${shown.content}")
    }
}
