package com.alsatra.wellsitenavigatorusa.markers

import android.content.Intent
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import backend.CustomFolder
import backend.CustomMarker
import backend.FolderPlace
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.CustomMarkersFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers.FolderCustomMarkerFragment
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import device.PlayServicesLocation
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Custom markers and their folders (J11), from the custom markers tab of a returning paid driver's app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp", shadows = [PlayServicesLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class MarkerJobsTest {
    private lateinit var app: SignedInApp

    @Before
    fun startApp() {
        startLikeTheSystem()
        app = SignedInApp(backend).start { me ->
            backend.store.customFolders += CustomFolder(500, me, "Yard gates")
            backend.store.customMarkers += CustomMarker(601, me, "Gate A", "RED", "31.91", "-102.11", true, mutableListOf())
            backend.store.customMarkers += CustomMarker(602, me, "Gate B", "BLUE", "31.92", "-102.12", true, mutableListOf())
            backend.store.customMarkers += CustomMarker(603, me, "Gate C", "GREEN", "31.93", "-102.13", false, mutableListOf(FolderPlace(500, 0)))
        }
    }

    @After
    fun leaveApp() = app.leave()

    @Test
    fun customMarkersAreEditedSharedDeletedFiledAndReordered() {
        // The start's sync has stored the driver's markers (the tab reads the device's list once, as it opens).
        Ui.waitFor { runBlocking(Dispatchers.IO) { WellsiteDatabase.getInstance(app.activity).routeDao().getAll().size == 3 } }
        app.tab(R.id.morecardCustomMarkerFragment)
        app.waitToSee("Gate B")

        // Edit: a blank name is refused, then the marker is renamed on the server.
        app.pressInRow("Gate A", "Edit")
        app.type("phone_edit", "")
        app.press("search_button")
        assertEquals(app.activity.getString(R.string.fill_in_all_values), ShadowToast.getTextOfLatestToast())
        app.type("phone_edit", "Gate A north")
        app.press("search_button")
        Ui.waitFor { backend.store.customMarkers.any { it.id == 601 && it.name == "Gate A north" } }
        app.waitToSee("Gate A north")
        // The sheet closes once the save has answered (the list behind it may show the new name first).
        Ui.waitFor { app.shown().none { Ui.name(it) == "phone_edit" } }

        // Share: the marker goes out as text.
        app.pressInRow("Gate B", "Share")
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals("Gate B\n31.92,-102.12", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // A new folder; a blank name is refused first.
        Ui.click(app.activity, "New folder")
        app.press("action_button")
        assertEquals(app.activity.getString(R.string.dialog_folder_name_require), ShadowToast.getTextOfLatestToast())
        app.type("input_edit", "North yard")
        app.press("action_button")
        Ui.waitFor { backend.store.customFolders.any { it.name == "North yard" } }
        app.waitToSee("North yard")

        // Reorder: Gate B is dragged above Gate A north, and the order is saved on the server.
        Ui.click(app.activity, "Edit order")
        drag("Gate B", "Gate A north")
        Ui.click(app.activity, "Save order")
        Ui.waitFor { app.requests("PUT", "v2/custom/order").isNotEmpty() }
        assertTrue(app.requests("PUT", "v2/custom/order").last().body.contains("\"markerId\":602"))

        // A marker is moved into the new folder from its edit sheet.
        app.pressInRow("Gate A north", "Edit")
        pickFolder("North yard")
        app.press("search_button")
        val northYard = backend.store.customFolders.single { it.name == "North yard" }.id
        Ui.waitFor { backend.store.customMarkers.single { it.id == 601 }.folders.any { it.folderId == northYard } }
        Ui.waitFor { app.shown().none { Ui.name(it) == "phone_edit" } }

        // Delete after confirming.
        app.pressInRow("Gate B", app.activity.getString(R.string.delete))
        app.press("button1")
        Ui.waitFor { backend.store.customMarkers.none { it.id == 602 } }
        Ui.waitFor { !app.sees("Gate B") }

        // Add marker: the map opens with the card of the point to add, at the driver's last position.
        Ui.click(app.activity, "Add marker")
        app.waitToSee(app.activity.getString(R.string.card_view_add_custom_marker))
        assertEquals(R.id.mapFragment, app.activity.findViewById<BottomNavigationView>(R.id.tab_bottom_navigation_view).selectedItemId)
        // The card's add opens the new marker sheet; saved into the folder picked there, it is filed there at once, with its server id.
        app.tap(app.activity.getString(R.string.card_view_add_custom_marker))
        Ui.waitFor { app.shown().any { Ui.name(it) == "phone_edit" } }
        app.type("phone_edit", "Pump jack 9")
        pickFolder("Yard gates")
        app.press("search_button")
        Ui.waitFor { backend.store.customMarkers.any { it.name == "Pump jack 9" } }
        assertTrue(app.requests("POST", "v2/custom").last().body.contains("\"folders\":[{\"folderId\":500,"))
        val pumpJack = backend.store.customMarkers.single { it.name == "Pump jack 9" }
        assertEquals(listOf(500), pumpJack.folders.map { it.folderId })
        app.tab(R.id.morecardCustomMarkerFragment)
        app.waitToSee("Yard gates")
        app.tap("Yard gates")
        Ui.waitFor { folderShows("Pump jack 9") }
        assertEquals(listOf(pumpJack.id), runBlocking(Dispatchers.IO) { WellsiteDatabase.getInstance(app.activity).routeDao().getAll() }.filter { it.name == "Pump jack 9" }.map { it.onlineId })
        app.back()

        // A folder's share hands its link to the chooser; the link, tapped, imports the folder with its markers.
        app.pressInRow("Yard gates", "Share")
        var shared: Intent? = null
        Ui.waitFor { shared = shared ?: shadowOf(app.activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }; shared != null }
        val link = shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        app.open(link)
        Ui.waitFor { app.shown().any { Ui.name(it) == "action_button" } }
        app.type("input_edit", "Yard gates 2")
        app.press("action_button")
        Ui.waitFor { backend.store.customFolders.any { it.name == "Yard gates 2" } }
        val copy = backend.store.customFolders.single { it.name == "Yard gates 2" }.id
        Ui.waitFor { backend.store.customMarkers.any { it.name == "Gate C" && it.folders.any { place -> place.folderId == copy } } }

        // A shared marker's link: the imported marker is listed among the custom markers, in the root folder on the server.
        app.open(android.net.Uri.Builder().scheme(app.activity.packageName).authority("link").appendQueryParameter("action", "shareCustomMarker")
            .appendQueryParameter("name", "Gate D").appendQueryParameter("latitude", "31.94").appendQueryParameter("longitude", "-102.14")
            .appendQueryParameter("color", "RED").build().toString())
        Ui.waitFor { app.shown().any { Ui.name(it) == "import_button" } }
        app.press("import_button")
        Ui.waitFor { app.shown().none { Ui.name(it) == "import_button" } }
        app.waitToSee("Gate D")
        Ui.waitFor { backend.store.customMarkers.any { it.name == "Gate D" && it.folders.all { place -> place.folderId == 0 } } }
    }

    /** Whether the custom folder screen on show lists [name]. */
    // The folder picker lists the folders once it has read them; the sheet shows the picked folder once it has taken the pick.
    private fun pickFolder(name: String) {
        app.press("clear_button")
        Ui.waitFor { app.shown().any { Ui.name(it) == "folders_recycler_view" && Ui.views(it).any { v -> (v as? TextView)?.text?.toString() == name } } }
        app.tap(name)
        app.press("select_button")
        Ui.waitFor { (app.view("clear_button") as TextView).text.toString() == name }
    }

    private fun folderShows(name: String) = fragments(app.activity.supportFragmentManager).filterIsInstance<FolderCustomMarkerFragment>().any { f ->
        f.isVisible && Ui.views(f.requireView()).any { it.isShown && (it as? TextView)?.text?.toString() == name }
    }

    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Drags the row showing [name] onto the row showing [onto]: the drag helper's callback gets what
     * a finger on the row's handle gives it (drag start, the move over the other row, release).
     */
    private fun drag(name: String, onto: String) {
        fun row(text: String): View {
            var v: View = app.shown().filterIsInstance<android.widget.TextView>().last { it.text.toString() == text }
            while (v.parent !is RecyclerView) v = v.parent as View
            return v
        }
        val list = row(name).parent as RecyclerView
        val from = list.getChildViewHolder(row(name)); val to = list.getChildViewHolder(row(onto))
        val fragment = fragments(app.activity.supportFragmentManager).filterIsInstance<CustomMarkersFragment>().first { it.isVisible }
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(fragment.itemTouchHelper) as ItemTouchHelper.Callback
        callback.onSelectedChanged(from, ItemTouchHelper.ACTION_STATE_DRAG)
        callback.onMove(list, from, to)
        callback.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE)
        Ui.idle(300)
    }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
