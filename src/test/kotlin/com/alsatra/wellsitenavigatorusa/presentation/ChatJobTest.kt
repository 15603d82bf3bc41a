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
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.markers.SignedInApp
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat, from the app's start: a business user with the CHAT feature opens the chat tab, whose
 * thread the backend opened in Firestore, sends texts from the field and the send button, attaches
 * favorites from the attach sheet, and sends camera photos (a failed upload says so).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ChatJobTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var chat: SignedInApp

    /** A paid business driver with the chat feature, signed in, with two favorite wells of the wells layer she downloaded earlier. */
    @Before
    fun startApp() {
        startLikeTheSystem()
        backend.addLayer("WELLS", "Wells", 3, null)
        chat = SignedInApp(backend).start { me ->
            backend.setFeatures(SignedInApp.EMAIL, "CHAT")
            backend.store.userByEmail(SignedInApp.EMAIL)!!.business = true
            downloadedWellsLayer(
                DatabaseMarker(101, 31.95, -102.15, "9tvx", "TX", "North Star 1", "4200310001", "Active", null, "Andrews"),
                DatabaseMarker(102, 31.90, -102.10, "9tvy", "TX", "North Fork 2", "4200310002", "Active", null, "Andrews"),
            )
            backend.store.favorites += Favorite(me, 101, "Star pad", "RED", mutableListOf(), true)
            backend.store.favorites += Favorite(me, 102, "Fork pad", "BLUE", mutableListOf(), true)
            // The session as login stores it for a business user with the chat feature.
            app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("key_is_business", true).putString("key_features", "[\"CHAT\"]").putBoolean("key_has_chat_feature", true).commit()
        }
    }

    @After
    fun leaveApp() {
        chat.leave()
        ChatManagerState.currentUser = null
        ChatManagerState.currentThread = null
    }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }

    private fun send(text: String) {
        chat.type("chat_input", text)
        chat.press("btn_send")
    }

    /** Checks the favorites list's row that shows [nickname]. */
    private fun select(nickname: String) {
        var row: View = chat.shown().last { (it as? TextView)?.text?.toString() == nickname }
        while (row.parent !is RecyclerView) row = row.parent as View
        Ui.views(row).single { Ui.name(it) == "grouped_layout" }.performClick()
        Ui.idle()
    }

    @Test
    fun textsFavoritesAndPhotosSentFromTheChatTabReachTheThread() {
        // The chat screen binds to the thread whose id the tabs stored at chat sign-in.
        Ui.waitFor { app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).getString("key_firebase_thread_id", null) != null }
        Ui.click(chat.activity, app.getString(2132082864))
        Ui.waitFor { ChatManagerState.currentThread != null && ChatManagerState.currentUser != null }

        send("On my way")
        send("At the gate")
        Ui.waitFor { chat.sees("On my way") && chat.sees("At the gate") }
        assertEquals("", chat.activity.findViewById<EditText>(R.id.chat_input).text.toString())

        // Two favorites attached from the attach sheet's favorites list are listed in the thread.
        Ui.waitFor { runBlocking(Dispatchers.IO) { FavoriteRepository2(WellsiteDatabase.getInstance(app), null).getFavorites().size } == 2 }
        chat.press("iv_other")
        chat.press("favorites_button")
        chat.waitToSee("Fork pad")
        select("Star pad")
        select("Fork pad")
        chat.tap(app.getString(R.string.action_select))
        Ui.waitFor { Ui.dump(chat.activity).let { "North Star 1" in it && "North Fork 2" in it && "Fork pad" !in it } }

        // Camera photos: one that the camera app reports taken but never wrote fails to upload, and the chat says so;
        // one it wrote is uploaded and posted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        fun takePhoto(written: Boolean) {
            chat.press("iv_other")
            chat.press("camera_button")
            val camera = shadowOf(chat.activity).nextStartedActivityForResult
            if (written) app.contentResolver.openOutputStream(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(ByteArray(64)) }
            shadowOf(chat.activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        }
        takePhoto(written = false)
        chat.waitToSee("Failed to upload Image")
        takePhoto(written = true)
        Ui.waitFor { ChatManagerState.currentThread!!.messages.any { it is ImageMessage } }
        // The posted photo's media is the uploaded file's download URL, which the other side can load, not the phone's own file.
        assertEquals("https", ChatManagerState.currentThread!!.messages.filterIsInstance<ImageMessage>().single().mediaUrl?.scheme)
    }
}
