package com.alsatra.wellsitenavigatorusa.presentation

import android.content.Context
import android.widget.EditText
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.synerel.chatframework.managers.ChatManagerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The chat, from the app's start: a business user with the CHAT feature opens the chat tab, whose
 * thread the backend opened in Firestore, and sends texts from the field and the send button.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var launched: ActivityController<MainActivity>? = null

    @Before
    fun startApp() = startLikeTheSystem()

    @After
    fun leaveApp() {
        launched?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ChatManagerState.currentUser = null
        ChatManagerState.currentThread = null
        closeAppDatabase()
    }

    companion object {
        private const val EMAIL = "ann@example.com"
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }

    /** A paid business user with the chat feature, signed in: the session as login stores it. */
    private fun openAppAsChatUser() {
        backend.addUser(EMAIL, "secret1", "Ann", "Lee")
        backend.setActivePlan(EMAIL, true)
        backend.setFeatures(EMAIL, "CHAT")
        backend.store.userByEmail(EMAIL)!!.business = true
        app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit()
            .putString("key_access_token", backend.login(EMAIL)).putBoolean("key_is_subscription_active_by_backend", true)
            .putBoolean("key_is_business", true).putString("key_features", "[\"CHAT\"]").putBoolean("key_has_chat_feature", true)
            .commit()
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        Ui.idle()
    }

    /** The activity on screen (a theme change at the start recreates it). */
    private val activity get() = launched!!.get()

    private fun send(text: String) {
        activity.findViewById<EditText>(R.id.chat_input).setText(text)
        activity.findViewById<android.view.View>(R.id.btn_send).performClick()
        Ui.idle()
    }

    @Test
    fun textsSentFromTheChatTabAreListedInTheThread() {
        openAppAsChatUser()
        // The chat screen binds to the thread whose id the tabs stored at chat sign-in.
        Ui.waitFor { app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).getString("key_firebase_thread_id", null) != null }
        Ui.click(activity, app.getString(2132082864))
        Ui.waitFor { ChatManagerState.currentThread != null && ChatManagerState.currentUser != null }

        send("On my way")
        send("At the gate")
        Ui.waitFor { Ui.dump(activity).let { "On my way" in it && "At the gate" in it } }
        assertEquals("", activity.findViewById<EditText>(R.id.chat_input).text.toString())
    }
}
