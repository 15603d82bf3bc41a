package com.alsatra.wellsitenavigatorusa.markers

import android.content.Intent
import android.widget.TextView
import app.database.queries.DatabaseMarker
import backend.Favorite
import backend.FavoriteFolder
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import device.PlayServicesLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Favorites and their folders (J10), from the favorites tab of a returning paid driver who downloaded the wells layer earlier. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp", shadows = [PlayServicesLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
class FavoritesJobTest {
    private lateinit var app: SignedInApp

    @Before
    fun startApp() {
        startLikeTheSystem()
        backend.addLayer("WELLS", "Wells", 3, null)
        app = SignedInApp(backend).start { me ->
            downloadedWellsLayer(
                DatabaseMarker(101, 31.95, -102.15, "9tvx", "TX", "North Star 1", "4200310001", "Active", null, "Andrews"),
                DatabaseMarker(102, 31.90, -102.10, "9tvy", "TX", "North Fork 2", "4200310002", "Active", null, "Andrews"),
                DatabaseMarker(103, 31.80, -102.00, "9tvz", "TX", "South Pad 3", "4200310003", "Active", null, "Ector"),
                DatabaseMarker(104, 31.70, -102.20, "9tvw", "TX", "West Pad 4", "4200310004", "Active", null, "Ector"),
            )
            backend.store.favoriteFolders += FavoriteFolder(500, me, "Yard wells", "WELLS")
            backend.store.favorites += Favorite(me, 101, "Star pad", "RED", mutableListOf(500), false)
            backend.store.favoriteFolders += FavoriteFolder(501, me, "Night shift", "WELLS")
            backend.store.favorites += Favorite(me, 102, "Fork pad", "BLUE", mutableListOf(500, 501), false)
            backend.store.favorites += Favorite(me, 103, "South pad", "DEFAULT", mutableListOf(), true)
            backend.store.favorites += Favorite(me, 104, "West pad", "GREEN", mutableListOf(), true)
        }
    }

    @After
    fun leaveApp() = app.leave()

    @Test
    fun favoritesAreFiledInFoldersSharedAndImported() {
        // The favorites the app fetched at its start are stored on the device before the tab opens.
        Ui.waitFor { runBlocking(Dispatchers.IO) { FavoriteRepository2(WellsiteDatabase.getInstance(app.activity), null).getFavorites().size } == 4 }
        app.tab(R.id.favoritesCardFragment)
        app.waitToSee("South pad")

        // A new folder; a blank name is refused first.
        app.tap(app.activity.getString(R.string.new_folder_sheet_modal_fragment_title))
        app.press("action_button")
        assertEquals(app.activity.getString(R.string.folder_name_cannot_be_blank), ShadowToast.getTextOfLatestToast())
        app.type("input_edit", "South yard")
        app.press("action_button")
        Ui.waitFor { backend.store.favoriteFolders.any { it.name == "South yard" } }
        closed("action_button")
        app.waitToSee("South yard")

        // The seeded folder is renamed on the server.
        app.pressInRow("Yard wells", "Edit")
        app.type("input_edit", "North yard")
        app.press("action_button")
        Ui.waitFor { backend.store.favoriteFolders.single { it.id == 500 }.name == "North yard" }
        closed("action_button")
        app.waitToSee("North yard")

        // A favorite is moved into the new folder from its edit sheet.
        app.pressInRow("South pad", "Edit")
        Ui.waitFor { app.shown().any { Ui.name(it) == "new_or_edit_favorite_sheet_modal_folder_name_text" } }
        app.press("new_or_edit_favorite_sheet_modal_folder_name_text")
        // The folder picker lists the folders once it has read them (before, "South yard" is the list's row behind it).
        Ui.waitFor { app.shown().any { Ui.name(it) == "folders_recycler_view" && Ui.views(it).any { v -> (v as? TextView)?.text?.toString() == "South yard" } } }
        app.tap("South yard")
        app.press("select_button")
        app.press("new_or_edit_favorite_sheet_modal_save_button")
        val southYard = backend.store.favoriteFolders.single { it.name == "South yard" }.id
        Ui.waitFor { backend.store.favorites.single { it.markerId == 103 }.folders == listOf(southYard) }
        closed("new_or_edit_favorite_sheet_modal_save_button")

        // A favorite is deleted once the driver confirms it.
        app.pressInRow("West pad", app.activity.getString(R.string.delete))
        app.waitToSee(app.activity.getString(R.string.delete_favorite_pop_up_title))
        app.tap(app.activity.getString(R.string.delete))
        Ui.waitFor { backend.store.favorites.none { it.markerId == 104 } && !app.sees("West pad") }

        // Share: the folder's link goes out as text.
        app.pressInRow("North yard", "Share")
        val link = sharedLink()

        // Import: the link opens the app on the import sheet; the folder comes in under a new name with both favorites.
        app.open(link)
        app.waitToSee(app.activity.getString(R.string.enter_shared_folder_code))
        app.type("input_edit", "North yard copy")
        app.press("action_button")
        app.waitToSee(app.activity.getString(R.string.folder_successfully_imported))
        val copy = backend.store.favoriteFolders.single { it.name == "North yard copy" }.id
        assertEquals(listOf(101, 102), backend.store.favorites.filter { copy in it.folders }.map { it.markerId }.sorted())

        // A folder opens with its favorites; a favorite shared from it and from the tab has the same link, and each share is tracked.
        val shares = { backend.events("tracked_event").count { it.name == "MOBILE_SHARE" } }
        val sharedBefore = shares()
        app.waitToSee("South pad")
        app.tap("North yard")
        app.waitToSee("Fork pad")
        app.pressInRow("Fork pad", "Share")
        val favoriteLink = sharedLink()
        app.back()
        app.waitToSee("South pad")
        app.pressInRow("Fork pad", "Share")
        assertEquals(favoriteLink, sharedLink())
        Ui.waitFor { shares() == sharedBefore + 2 }

        // A favorite filed in several folders is deleted once the driver confirms it on the sheet; its link imports it again.
        app.pressInRow("Fork pad", app.activity.getString(R.string.delete))
        app.waitToSee(app.activity.getString(R.string.delete_favorite_pop_up_title))
        app.press("confirm_button")
        Ui.waitFor { backend.store.favorites.none { it.markerId == 102 } && !app.sees("Fork pad") }
        app.open(favoriteLink)
        Ui.waitFor { app.shown().any { Ui.name(it) == "action_button" } }
        app.press("action_button")
        Ui.waitFor { backend.store.favorites.any { it.markerId == 102 && it.nickname == "Fork pad" } }

        // The next start's sync leaves each folder as it was: "North yard" still opens with its favorite.
        val syncs = app.requests("GET", "v2/favorite/marker").size
        app.leave()
        app.start()
        Ui.waitFor { app.requests("GET", "v2/favorite/marker").size > syncs }
        app.tab(R.id.favoritesCardFragment)
        app.waitToSee("South pad")
        app.tap("North yard")
        app.waitToSee("Star pad")
    }

    /** The link of the share the driver started, from the chooser it opened. */
    private fun sharedLink(): String {
        var chooser: Intent? = null
        Ui.waitFor { chooser != null || generateSequence { shadowOf(app.activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        return chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.substringAfterLast(' ')
    }

    /** Waits until the sheet that holds the view [name] has closed. */
    private fun closed(name: String) = Ui.waitFor { app.shown().none { Ui.name(it) == name } }

    companion object {
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
