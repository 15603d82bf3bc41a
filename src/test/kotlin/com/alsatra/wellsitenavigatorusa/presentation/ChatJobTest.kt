package com.alsatra.wellsitenavigatorusa.presentation

import android.Manifest
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.database.queries.DatabaseMarker
import backend.Favorite
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.markers.downloadedWellsLayer
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.synerel.chatframework.managers.ChatManagerState
import com.synerel.chatframework.model.chat.ImageMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The chat, from the app's start: a business user with the CHAT feature opens the chat tab, whose
 * thread the backend opened in Firestore, sends texts from the field and the send button, attaches
 * favorites from the attach sheet, and sends camera photos (a failed upload says so).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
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
        val me = backend.addUser(EMAIL, "secret1", "Ann", "Lee")
        backend.setActivePlan(EMAIL, true)
        backend.setFeatures(EMAIL, "CHAT")
        backend.store.userByEmail(EMAIL)!!.business = true
        // Two favorite wells, of the wells layer she downloaded earlier.
        backend.addLayer("WELLS", "Wells", 3, null)
        downloadedWellsLayer(
            DatabaseMarker(101, 31.95, -102.15, "9tvx", "TX", "North Star 1", "4200310001", "Active", null, "Andrews"),
            DatabaseMarker(102, 31.90, -102.10, "9tvy", "TX", "North Fork 2", "4200310002", "Active", null, "Andrews"),
        )
        backend.store.favorites += Favorite(me, 101, "Star pad", "RED", mutableListOf(), true)
        backend.store.favorites += Favorite(me, 102, "Fork pad", "BLUE", mutableListOf(), true)
        app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit()
            .putInt("key_id", me).putString("key_layer", "WELLS")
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

    private fun shown() = Ui.roots(activity).flatMap { Ui.views(it) }.filter { it.isShown }

    /** Presses the shown view with this id name or text (the last one, which is on top). */
    private fun press(nameOrText: String) {
        shown().last { Ui.name(it) == nameOrText || (it as? TextView)?.text?.toString() == nameOrText }.performClick()
        Ui.idle()
    }

    /** Checks the favorites list's row that shows [nickname]. */
    private fun select(nickname: String) {
        var row: View = shown().last { (it as? TextView)?.text?.toString() == nickname }
        while (row.parent !is RecyclerView) row = row.parent as View
        Ui.views(row).single { Ui.name(it) == "grouped_layout" }.performClick()
        Ui.idle()
    }

    @Test
    fun textsFavoritesAndPhotosSentFromTheChatTabReachTheThread() {
        openAppAsChatUser()
        // The chat screen binds to the thread whose id the tabs stored at chat sign-in.
        Ui.waitFor { app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).getString("key_firebase_thread_id", null) != null }
        Ui.click(activity, app.getString(2132082864))
        Ui.waitFor { ChatManagerState.currentThread != null && ChatManagerState.currentUser != null }

        send("On my way")
        send("At the gate")
        Ui.waitFor { Ui.dump(activity).let { "On my way" in it && "At the gate" in it } }
        assertEquals("", activity.findViewById<EditText>(R.id.chat_input).text.toString())

        // Two favorites attached from the attach sheet's favorites list are listed in the thread.
        Ui.waitFor { runBlocking(Dispatchers.IO) { FavoriteRepository2(WellsiteDatabase.getInstance(app), null).getFavorites().size } == 2 }
        press("iv_other")
        press("favorites_button")
        Ui.waitFor { "Fork pad" in Ui.dump(activity) }
        select("Star pad")
        select("Fork pad")
        press(app.getString(R.string.action_select))
        Ui.waitFor { Ui.dump(activity).let { "North Star 1" in it && "North Fork 2" in it && "Fork pad" !in it } }

        // Camera photos: one that the camera app reports taken but never wrote fails to upload, and the chat says so;
        // one it wrote is uploaded and posted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        fun takePhoto(written: Boolean) {
            press("iv_other")
            press("camera_button")
            val camera = shadowOf(activity).nextStartedActivityForResult
            if (written) app.contentResolver.openOutputStream(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(ByteArray(64)) }
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        }
        takePhoto(written = false)
        Ui.waitFor { "Failed to upload Image" in Ui.dump(activity) }
        takePhoto(written = true)
        Ui.waitFor { ChatManagerState.currentThread!!.messages.any { it is ImageMessage } }
    }
}
