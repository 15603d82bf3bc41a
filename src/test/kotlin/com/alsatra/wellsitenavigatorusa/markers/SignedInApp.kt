package com.alsatra.wellsitenavigatorusa.markers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.room.Room
import app.database.queries.DatabaseMarker
import app.database.queries.LayerEntity
import backend.BackendStandIn
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.requestsSoFar
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import kotlinx.coroutines.runBlocking
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The app as a returning paid driver opens it (the session, user id, chosen layer and the plan the
 * backend confirmed last time are in the app's preferences) and a GPS fix on the device, and what the marker jobs' tests press and read on its screens.
 */
class SignedInApp(private val backend: BackendStandIn) {
    private var launched: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = launched!!.get()

    /** Starts the app; [seed] first puts the driver's data (given the account's id) on the backend. */
    fun start(seed: (Int) -> Unit = {}): SignedInApp {
        // A new process: the favorites check (at most one each 5 s) has not run in it yet.
        FetchUtils.lastFavoritesFetchMillis.set(0)
        val id = backend.store.userByEmail(EMAIL)?.id ?: backend.addUser(EMAIL, "secret1", "Dana", "Driver")
        seed(id)
        // The device knows where the driver is (its GPS provider, which the Play services stand-in serves).
        val gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.85; longitude = -102.05; time = System.currentTimeMillis() })
        backend.setActivePlan(EMAIL, true)
        RuntimeEnvironment.getApplication().getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).edit()
            .putString("key_access_token", backend.login(EMAIL)).putInt("key_id", id).putString("key_layer", "WELLS")
            .putBoolean("key_is_subscription_active_by_backend", true).commit()
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        Ui.idle(1000)
        return this
    }

    /** The driver, away from the app, taps a link that opens it. */
    fun open(link: String) {
        launched?.pause()?.stop()?.destroy()
        launched = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link), activity, MainActivity::class.java)).setup()
        Ui.idle(1000)
    }

    fun leave() {
        launched?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        closeAppDatabase()
    }

    fun tab(itemId: Int) {
        activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId = itemId
        Ui.idle(500)
    }

    fun shown(): List<View> = Ui.roots(activity).flatMap { Ui.views(it) }.filter { it.isShown }

    /** The shown view with this id name (the last one, which is on top). */
    fun view(name: String): View = shown().lastOrNull { Ui.name(it) == name } ?: error("no view $name\n" + Ui.dump(activity))

    fun type(field: String, text: String) {
        val v = view(field)
        (v as? EditText ?: Ui.views(v).filterIsInstance<EditText>().first()).setText(text)
        Ui.idle()
    }

    fun back() { activity.onBackPressedDispatcher.onBackPressed(); Ui.idle(300) }

    fun press(name: String) { view(name).performClick(); Ui.idle(300) }

    /** Presses the button that reads or is described as [description] in the list row that shows [rowText]. */
    fun pressInRow(rowText: String, description: String) {
        val label = shown().filterIsInstance<TextView>().lastOrNull { it.text.toString() == rowText } ?: error("no row $rowText\n" + Ui.dump(activity))
        var row: View = label
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as View
        (Ui.views(row).firstOrNull { it.isShown && it.hasOnClickListeners() && (it.contentDescription?.toString() == description || (it as? TextView)?.text?.toString() == description) } ?: error("no $description in $rowText"))
            .performClick()
        Ui.idle(300)
    }

    /** Taps the topmost shown text [text] (a dialog's over the screen's), where it or its row takes the tap. */
    fun tap(text: String) {
        var v: View? = shown().filterIsInstance<TextView>().lastOrNull { it.text.toString() == text } ?: error("no $text\n" + Ui.dump(activity))
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        Ui.idle(300)
    }

    fun sees(text: String) = Ui.dump(activity).contains(text)

    /** Waits for [text], with a layout pass each time, as a phone's next frame lays out a list that got rows. */
    fun waitToSee(text: String) = try { Ui.waitFor { activity.window.decorView.requestLayout(); sees(text) } } catch (e: IllegalStateException) { error("'$text' never showed\n" + Ui.dump(activity) + backend.requestsSoFar().filter { it.status >= 400 }.map { it.method + " " + it.path + " " + it.status }) }

    fun requests(method: String, path: String) = backend.requestsSoFar().filter { it.method == method && it.path == path }

    companion object {
        const val EMAIL = "driver@example.com"
    }
}

/** What the app keeps after it downloaded the wells layer: the layer's database and its row among the layers, with the version and time of the download. */
fun downloadedWellsLayer(vararg markers: DatabaseMarker) {
    val context = RuntimeEnvironment.getApplication()
    Room.databaseBuilder(context, WellsiteDatabaseReadOnly::class.java, "WELLS.db").allowMainThreadQueries().build()
        .apply { markerDao().replaceMarkers(markers.toList()) }.close()
    runBlocking {
        LayerRepository(WellsiteDatabase.getInstance(context))
            .insertLayers(listOf(LayerEntity("WELLS", "Wells", "", 3, ByteArray(0), System.currentTimeMillis(), true, MyLayerType.OFFLINE.key)))
    }
}
