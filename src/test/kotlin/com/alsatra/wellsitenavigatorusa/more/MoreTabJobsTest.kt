package com.alsatra.wellsitenavigatorusa.more

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat.NewOrEditTruckFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat.SettingsHazmatProfileFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeRolesFragment
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.Ui
import com.alsatra.wellsitenavigatorusa.closeAppDatabase
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.requestsSoFar
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The More tab's jobs (settings J20, subscription pages J21, jobs board J23, web portal J28): a paid
 * driver opens the app, presses More and picks a row of its sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MoreTabJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    private var launched: ActivityController<MainActivity>? = null

    @Before
    fun startApp() {
        startLikeTheSystem()
        synchronized(backend.store) { backend.store.users.clear(); backend.requests.clear() }
        backend.addUser(EMAIL, "secret12", "Dana", "Driver")
        // The paid gate: a plan the backend knows of (annual, so the map offers no upgrade).
        backend.setActivePlan(EMAIL, true, "Annual", "ANNUAL")
        backend.setFeatures(EMAIL, "ROUTE_LIST_ENABLED", "CAN_ACCESS_PORTAL")
    }

    @After
    fun leaveApp() {
        // Night mode is the process's: the next test starts in the default again.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        launched?.let { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        closeAppDatabase()
    }

    @Test
    fun settingsPagesReachTheBackendAndLogOutToTheChooser() {
        val a = signIn()
        openFromMore(a, "Settings")
        assertEquals(R.id.settingsFragment, Ui.destination(a))

        // The referral link is fetched and shared.
        clickRow(a, "R 7f1503cc")
        Ui.waitFor(a) { Ui.roots(a).any { it.findViewById<View>(R.id.button) != null } }
        Ui.roots(a).first { it.findViewById<View>(R.id.button) != null }.findViewById<View>(R.id.button).performClick()
        val shared = shadowOf(app).nextStartedActivity
        assertTrue(shared.toString(), shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/r/"))

        // The tile cache and its limit.
        scrollTo(a, "Map cache: 0 of ")
        reopenSettings(a)

        // Account: the first name is saved on the backend.
        clickRow(a, "Settings user profile firstname")
        Ui.typeCompose(a, "Dana", "Danielle")
        Ui.click(a, "Save")
        Ui.waitFor(a) { backend.store.userByEmail(EMAIL)!!.firstName == "Danielle" }
        // Saved, the editor leaves for the settings list, as the screen's next frame lays it out.
        Ui.waitFor(a) { frame(a); Ui.dump(a).contains("Settings user profile firstname") }
        reopenSettings(a)

        // Password: with the repeat left empty nothing is sent; with all three it is changed.
        clickRow(a, "R 7f150351")
        typeInField(a, 0, "secret12")
        typeInField(a, 1, "newpass12")
        Ui.click(a, "Save")
        assertFalse(backend.requestsSoFar().any { it.path == "v1/auth/change_password" })
        reopenSettings(a)
        clickRow(a, "R 7f150351")
        typeInField(a, 0, "secret12")
        typeInField(a, 1, "newpass12")
        typeInField(a, 2, "newpass12")
        Ui.click(a, "Save")
        Ui.waitFor(a) { backend.store.userByEmail(EMAIL)!!.password == "newpass12" }


        // Dark mode: switched on, the activity is made again in the night theme, still on settings.
        reopenSettings(a)
        clickRow(a, "R 7f1500f7")
        assertTrue(prefs.getBoolean("key_dark_mode", false))
        Ui.idle(1000)
        val night = launched!!.get()
        assertTrue(night !== a)
        reopenSettings(night)
        // Log out: the backend ends the session and the app is back at the onboarding chooser.
        clickRow(night, "Settings logout")
        Ui.waitFor(night) { Ui.destination(night) == R.id.loginRegisterScreen }
        assertTrue(backend.requestsSoFar().any { it.method == "POST" && it.path == "v1/auth/logout" })
    }

    @Test
    fun settingsStatesAreSavedOnTheBackend() {
        backend.addState("TX", "Texas"); backend.addState("NM", "New Mexico")
        val a = signIn()
        // The user leaves the app and comes back: on its return the app stores the states it offers.
        launched!!.pause().resume()
        Ui.waitFor(a) { backend.requestsSoFar().any { it.path == "v2/state" } }
        Ui.idle(1000)
        openFromMore(a, "Settings")
        // States: a state ticked in the list is saved on the backend.
        clickRow(a, "R 7f15045e")
        assertEquals(R.id.settingsChangeStatesFragment, Ui.destination(a))
        Ui.waitFor(a) { Ui.dump(a).contains("Texas") }
        Ui.click(a, "Texas")
        a.findViewById<View>(R.id.action_button).performClick()
        Ui.waitFor(a) { backend.store.userByEmail(EMAIL)!!.stateIds.contains("TX") }
        // Saved, the page leaves for the settings list (at its states row), which stays.
        Ui.waitFor(a) { Ui.destination(a) == R.id.settingsFragment && Ui.dump(a).contains("R 7f15045e") }
        Ui.idle(1000)
        assertEquals(R.id.settingsFragment, Ui.destination(a))

    }

    @Test
    fun settingsRoleIsSavedOnTheBackend() {
        backend.addRole("1", "Driver"); backend.addRole("2", "Pumper")
        val a = signIn()
        openFromMore(a, "Settings")
        // A role picked in the role sheet is saved on the backend.
        clickRow(a, "Settings user profile role")
        assertEquals(R.id.settingsChangeRolesFragment, Ui.destination(a))
        // The role sheet lists the roles the page has from the backend (until they arrive it opens empty).
        Ui.waitFor(a) { shown<SettingsChangeRolesFragment>(a).viewModel.roles?.isNotEmpty() == true }
        a.findViewById<View>(R.id.toolbar).performClick(); Ui.idle(500)
        Ui.click(a, "Pumper")
        Ui.click(a, "Select")
        a.findViewById<View>(R.id.list).performClick()
        Ui.waitFor(a) { backend.store.userByEmail(EMAIL)!!.roles.any { it.function == "Pumper" } }
    }

    @Test
    fun settingsTruckProfilesAreCreatedEditedMadeDefaultAndDeleted() {
        val a = signIn()
        openFromMore(a, "Settings")
        clickRow(a, "R 7f1501ba")
        assertEquals(R.id.settingsHazmatProfileFragment, Ui.destination(a))

        // Two new trucks, each with its measures and the four choices of the form, listed once saved.
        for (name in listOf("Tanker", "Flatbed")) {
            shown<SettingsHazmatProfileFragment>(a).binding.button.performClick(); Ui.idle(500)
            fillTruck(a, name)
            Ui.waitFor(a) { Ui.destination(a) == R.id.settingsHazmatProfileFragment && Ui.dump(a).contains(name) }
        }
        val tanker = backend.store.vehicles.first { it.fields["profileName"] == "Tanker" }.fields
        assertEquals(listOf("truck", listOf("gas")), listOf(tanker["transportMode"], tanker["shippedHazardousGoods"]))
        // The search keeps the trucks whose name holds its text, and widens again as a letter is deleted.
        val search = Ui.views(shown<SettingsHazmatProfileFragment>(a).binding.editText).filterIsInstance<android.widget.EditText>().first()
        search.setText("Ta")
        Ui.waitFor(a) { !Ui.dump(a).contains("Flatbed") && Ui.dump(a).contains("Tanker") }
        search.setText("T")
        Ui.waitFor(a) { Ui.dump(a).contains("Flatbed") && Ui.dump(a).contains("Tanker") }
        search.setText("")

        // A row's edit button opens the form on that truck.
        pressInTruckRow(a, "Tanker", "r_7f0b02b8")
        Ui.waitFor(a) { Ui.destination(a) == R.id.newOrEditTruckFragment && shown<NewOrEditTruckFragment>(a).binding.newOrEditTruckNameInput.text.toString() == "Tanker" }
        // A weight typed only as far as its decimal point is not saved: the form stays open.
        val form = shown<NewOrEditTruckFragment>(a).binding
        form.newOrEditGrossWeightInput.setText(".")
        form.saveButton.performClick(); Ui.idle(500)
        assertEquals(R.id.newOrEditTruckFragment, Ui.destination(a))
        // A height in feet and inches, saved, shows as typed when the truck is opened again.
        form.newOrEditGrossWeightInput.setText("30000")
        form.newOrEditHeightInput.setText("13' 2\"")
        form.saveButton.performClick(); Ui.idle(500)
        pressInTruckRow(a, "Tanker", "r_7f0b02b8")
        Ui.waitFor(a) { Ui.destination(a) == R.id.newOrEditTruckFragment && shown<NewOrEditTruckFragment>(a).binding.newOrEditTruckNameInput.text.toString() == "Tanker" }
        assertEquals("13' 2\"", shown<NewOrEditTruckFragment>(a).binding.newOrEditHeightInput.text.toString())
        a.onBackPressedDispatcher.onBackPressed(); Ui.idle(500)
        // Its default button makes it the backend's default truck; its delete button, once confirmed, deletes it.
        pressInTruckRow(a, "Flatbed", "r_7f0b02b5")
        Ui.waitFor(a) { backend.store.vehicles.single { it.isDefault }.fields["profileName"] == "Flatbed" }
        pressInTruckRow(a, "Tanker", "r_7f0b02b6")
        Ui.roots(a).firstNotNullOf { it.findViewById<View>(R.id.second_text) }.performClick()
        Ui.waitFor(a) { backend.store.vehicles.none { it.fields["profileName"] == "Tanker" } }
    }

    /** Presses the button [button] (its id's name) in the truck list's row that shows [name]. */
    private fun pressInTruckRow(a: MainActivity, name: String, button: String) {
        Ui.waitFor(a) { Ui.destination(a) == R.id.settingsHazmatProfileFragment && Ui.dump(a).contains(name) }
        val list = shown<SettingsHazmatProfileFragment>(a).binding.recyclerView
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { Ui.views(it).any { v -> v is android.widget.TextView && v.text.toString() == name } }
        Ui.views(row).first { Ui.name(it) == button }.performClick(); Ui.idle(500)
    }

    /** Fills the truck form (name, measures, the four choices) and saves it. */
    private fun fillTruck(a: MainActivity, name: String) {
        val form = shown<NewOrEditTruckFragment>(a).binding
        form.newOrEditTruckNameInput.setText(name)
        form.newOrEditGrossWeightInput.setText("30000")
        form.newOrEditWeightPerAxleInput.setText("10000")
        form.newOrEditHeightInput.setText("13 ft")
        form.newOrEditWidthInput.setText("8 ft")
        form.newOrEditLengthInput.setText("60 ft")
        form.newOrEditAxleCountInput.setText("5")
        form.newOrEditTrailerAxleCountInput.setText("2")
        form.newOrEditTiresCountInput.setText("18")
        form.newOrEditTrailerCountInput.setText("1")
        for ((select, option) in listOf(form.newOrEditTransportModeSelect to "Truck", form.newOrEditShippedHazardousGoodsSelect to "Gas",
                form.newOrEditVehicleTypeSelect to "B", form.newOrEditCategorySelect to "Light Truck")) {
            select.performClick(); Ui.idle(500)
            val sheet = Ui.roots(a).last()
            Ui.views(sheet).first { it.isShown && it is android.widget.TextView && it.text.toString() == option }.let { v ->
                var c: View? = v; while (c != null && !c.hasOnClickListeners()) c = c.parent as? View
                (c ?: v).performClick()
            }
            Ui.idle()
            sheet.findViewById<View>(R.id.button).performClick(); Ui.idle(500)
        }
        form.saveButton.performClick(); Ui.idle(500)
    }

    private inline fun <reified F : Fragment> shown(a: MainActivity): F =
        (a.supportFragmentManager.findFragmentById(R.id.nav_main_host_fragment) as NavHostFragment).childFragmentManager.fragments.filterIsInstance<F>().last()

    @Test
    fun subscriptionPagesShowTheStatusRedeemACouponAndListBusinessPlans() {
        backend.store.userByEmail(EMAIL)!!.business = true
        backend.addBusinessPlan("Crew Starter", "For a small crew")
        backend.addBusinessPlan("Basin Fleet", "For the whole fleet")
        backend.addCoupon("CREW-2024", "Legacy USA")
        backend.addCoupon("TX-2025", "Legacy TX Android")
        val a = signIn(business = true)
        openFromMore(a, "Manage subscriptions")
        assertEquals(R.id.settingsManageSubscriptionsFragment, Ui.destination(a))
        // The status: no store subscription for this user yet.
        assertTrue(Ui.dump(a).contains("No subscriptions"))
        // A business user's plans come from the backend, all of them.
        Ui.waitFor(a) { Ui.dump(a).let { it.contains("Crew Starter") && it.contains("Basin Fleet") } }
        // The page has loaded: no loading dialog, no spinner on it.
        fun loaded() = Ui.roots(a).flatMap { Ui.views(it) }.none { it is ProgressBar && it.isShown }
        Ui.waitFor(a) { loaded() }
        // A code the backend doesn't know is refused; the next code typed is sent.
        redeem(a, "NOPE-000")
        Ui.waitFor(a) { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == a.getString(R.string.error_not_found) }
        redeem(a, "crew-2024")
        Ui.waitFor(a) { backend.store.userByEmail(EMAIL)!!.userType == "Legacy USA" }
        Ui.waitFor(a) { prefs.getString("key_type", null) == "Legacy USA" }
        // The accepted code's answer ends the loading as a refused one does; the next code is sent.
        Ui.waitFor(a) { loaded() }
        redeem(a, "tx-2025")
        Ui.waitFor(a) { backend.store.userByEmail(EMAIL)!!.userType == "Legacy TX Android" }
    }

    /** Opens the code sheet with a double tap on the toolbar's "Code" and sends [code] from it. */
    private fun redeem(a: MainActivity, code: String) {
        Ui.click(a, "Code"); Ui.click(a, "Code")
        Ui.roots(a).firstNotNullOf { it.findViewById<EditText>(R.id.code_input) }.setText(code)
        Ui.roots(a).firstNotNullOf { it.findViewById<View>(R.id.submit_button) }.performClick()
        Ui.idle()
    }

    @Test
    fun jobsBoardFiltersSearchesAndOpensAJob() {
        backend.addJob("j1", "Rig hand", "Midland", "TX", "Permian Crew", 52000.0, 60000.0, "Oilfield rig hand")
        backend.addJob("j2", "Truck driver", "Odessa", "TX", "Basin Haul", 48000.0, 55000.0, "Oilfield hauling")
        backend.addJob("j3", "Pumper", "Andrews", "TX", "Pump Co", 30000.0, 35000.0, "Oilfield pumper")
        val a = signIn()
        openFromMore(a, "Jobs")
        assertEquals(R.id.availableJobsFragment, Ui.destination(a))

        // The city search with an empty term looks nothing up and stays open.
        a.findViewById<View>(R.id.r_7f0b0224).performClick(); Ui.idle(500)
        assertEquals(R.id.searchJobsFragment, Ui.destination(a))
        a.findViewById<EditText>(R.id.edit_text).onEditorAction(EditorInfo.IME_ACTION_SEARCH); Ui.idle(500)
        assertEquals(R.id.searchJobsFragment, Ui.destination(a))
        a.onBackPressedDispatcher.onBackPressed(); Ui.idle(500)

        // Filters: a 50 mile radius and a $50000 salary, shown as chips on the list.
        a.findViewById<View>(R.id.menu_button).performClick(); Ui.idle(500)
        assertEquals(R.id.jobsFiltersFragment, Ui.destination(a))
        a.findViewById<EditText>(R.id.r_7f0b0270).setText("50")
        a.findViewById<EditText>(R.id.r_7f0b0272).setText("50000")
        a.findViewById<View>(R.id.r_7f0b0329).performClick(); Ui.idle(500)
        assertEquals(R.id.availableJobsFragment, Ui.destination(a))

        // Dropping the radius chip searches again with the salary filter: the two better paid jobs.
        a.findViewById<View>(R.id.r_7f0b031a).performClick()
        Ui.waitFor(a) { Ui.dump(a).contains("Rig hand") }
        val search = backend.requestsSoFar().last { it.path == "jobs/v1" || it.path == "v1" }
        assertEquals("50000", search.query["refine_by_salary"])
        val shown = Ui.dump(a)
        assertTrue(shown, shown.contains("Truck driver") && !shown.contains("Pumper"))

        // A job's details open at its posting.
        Ui.click(a, "Rig hand")
        assertEquals(backend.baseUrl + "jobs/j1", shadowOf(app).nextStartedActivity.dataString)

        // The city search offers the cities found for the typed text; the next search sends the picked one.
        Places.addPlace("Midland", "Midland, TX, USA", LatLng(31.997, -102.078))
        a.findViewById<View>(R.id.r_7f0b0224).performClick(); Ui.idle(500)
        a.findViewById<EditText>(R.id.edit_text).setText("Midla")
        a.findViewById<EditText>(R.id.edit_text).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Ui.waitFor(a) { Ui.dump(a).contains("Midland, TX, USA") }
        Ui.click(a, "Midland")
        Ui.waitFor(a) { backend.requestsSoFar().any { (it.path == "jobs/v1" || it.path == "v1") && it.query["location"] == "Midland" } }

        // With the city, a 40 mile radius: the jobs listed keep the city's label and the radius chip, which drops the radius.
        a.findViewById<View>(R.id.menu_button).performClick(); Ui.idle(500)
        a.findViewById<EditText>(R.id.r_7f0b0270).setText("40")
        a.findViewById<View>(R.id.r_7f0b0329).performClick()
        Ui.waitFor(a) { Ui.dump(a).contains("Rig hand") && backend.requestsSoFar().last { it.path == "jobs/v1" || it.path == "v1" }.query["radius_miles"] == "40" }
        val city = a.findViewById<android.widget.TextView>(R.id.r_7f0b0225)
        val chip = a.findViewById<View>(R.id.r_7f0b031a)
        assertTrue(Ui.dump(a), city.isShown && city.text.toString() == "Midland" && chip.isShown)
        chip.performClick()
        Ui.waitFor(a) { backend.requestsSoFar().last { it.path == "jobs/v1" || it.path == "v1" }.query.let { it["radius_miles"] == "25" && it["location"] == "Midland" } }
        assertFalse(chip.isShown)

        // Paging: with more Midland jobs than a page holds, the list's end asks for the next page once, however often it is scrolled while that page loads.
        repeat(25) { backend.addJob("m$it", "Roustabout $it", "Midland", "TX", "Crew", 60000.0, 70000.0, "Oilfield roustabout") }
        val before = backend.requestsSoFar().size
        a.findViewById<View>(R.id.menu_button).performClick(); Ui.idle(500)
        a.findViewById<View>(R.id.r_7f0b0329).performClick()
        Ui.waitFor(a) { Ui.dump(a).contains("Roustabout 0") }
        val list = a.findViewById<androidx.recyclerview.widget.RecyclerView>(2131428139)
        val jobs = shown<com.alsatra.wellsitenavigatorusa.presentation.jobs.available.AvailableJobsFragment>(a).viewModel
        synchronized(backend.store) { // the backend answers nothing until this block ends
            list.scrollToPosition(list.adapter!!.itemCount - 1); Ui.idle()
            Ui.waitFor(a) { jobs.loadingState.value == true }
            list.scrollBy(0, -5); list.scrollBy(0, 5); Ui.idle()
        }
        Ui.waitFor(a) { jobs.loadingState.value == false && !jobs.hasMorePages }
        Ui.idle(1000)
        assertEquals(listOf("1", "2"), backend.requestsSoFar().drop(before).filter { it.path == "jobs/v1" || it.path == "v1" }.map { it.query["page"] })
    }

    @Test
    fun theMapsJobsButtonOpensTheJobsBoard() {
        val a = signIn()
        a.findViewById<View>(R.id.mapFragment).performClick(); Ui.idle(1000)
        a.findViewById<View>(R.id.jobs_button).performClick(); Ui.idle(1000)
        assertTrue(Ui.dump(a).contains("Manipulations supervise"))
    }

    @Test
    fun theWebPortalOpensOnThePortalsLoginPage() {
        val a = logIn()
        openFromMore(a, "Web portal")
        assertEquals(R.id.webViewFragment, Ui.destination(a))
        assertEquals("https://account.portal.example/auth/login", shadowOf(a.findViewById<WebView>(R.id.webViewExample)).lastLoadedUrl)
        // The routes the sign-in syncs are asked for with the new session, which stays.
        Ui.waitFor(a) { backend.requestsSoFar().any { it.path == "graphql" && it.body.contains("\"Routes\"") } }
        assertTrue(backend.requestsSoFar().filter { it.path == "graphql" }.all { it.status == 200 })
        assertEquals(R.id.webViewFragment, Ui.destination(a))
    }

    @Test
    fun theMoreSheetsCustomMarkersRowShowsTheirListOnce() {
        val a = signIn()
        openFromMore(a, "Custom markers")
        Ui.waitFor(a) { Ui.dump(a).contains("New folder") }
        assertEquals(1, Ui.dump(a).lines().count { it.contains("New folder") })
    }


    /** Scrolls the shown list as a person would, down and then up, until [text] shows. */
    private fun scrollTo(a: MainActivity, text: String) {
        for (step in 0 until 40) {
            if (Ui.dump(a).contains(text)) return
            Ui.roots(a).flatMap { Ui.composeNodes(it) }.firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, if (step < 15) 400f else -400f)
            Ui.idle(200)
        }
        error("nothing shows '$text' on ${Ui.destination(a)?.let { a.resources.getResourceEntryName(it) }} " +
            Ui.views(a.window.decorView).filter { it is androidx.compose.ui.platform.ComposeView }.map { it.isShown to it.isAttachedToWindow } + " crash: ${shadowOf(app).nextStartedActivity?.getStringExtra("CRASH_MESSAGE")}\n" + Ui.dump(a))
    }

    /** A frame, as the screen has one after a change: Compose lays out what changed (Robolectric runs no frames for it). */
    private fun frame(a: MainActivity) {
        Ui.roots(a).flatMap { Ui.views(it) }.filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().forEach { (it as View).requestLayout() }
        Ui.idle()
    }

    /** Types into the [index]th text field the screen shows (fields that show no text, such as passwords). */
    private fun typeInField(a: MainActivity, index: Int, value: String) {
        Ui.roots(a).flatMap { Ui.composeNodes(it) }.filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        Ui.idle()
    }

    /** Clicks the row that shows [text] (a section may show the same text as its header). */
    private fun clickRow(a: MainActivity, text: String) {
        scrollTo(a, text)
        fun clickable(n: SemanticsNode?): SemanticsNode? = if (n == null || n.config.getOrNull(SemanticsActions.OnClick) != null) n else clickable(n.parent)
        val row = Ui.roots(a).flatMap { Ui.composeNodes(it) }.lastOrNull { Ui.text(it).contains(text, true) && clickable(it) != null }
        if (row != null) clickable(row)!!.config[SemanticsActions.OnClick].action!!.invoke() else Ui.click(a, text)
        Ui.idle(500)
    }

    @Test
    fun aPopUpsManageSubscriptionsButtonOpensManageSubscriptions() {
        backend.addPopup("plan-check", "Your plan", "See what your plan holds",
            cta1 = mapOf("label" to "See my plan", "action" to mapOf("navigateTo" to "manage_subscriptions")))
        // A returning user whose daily check last ran two days ago: this start looks for pop-ups.
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).commit()
        app.getSharedPreferences("wellsite_persistent_preferences", Context.MODE_PRIVATE).edit()
            .putLong("key_persistent_daily_counter", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit()
        val a = start()
        Ui.waitFor(a) { Ui.dump(a).contains("See my plan") }
        Ui.click(a, "See my plan")
        Ui.idle(500)
        assertEquals(R.id.settingsManageSubscriptionsFragment, Ui.destination(a))
    }

    /** Goes back to the tabs, as a person presses back, and opens settings again from the More sheet: its list shows. */
    private fun reopenSettings(a: MainActivity) {
        for (step in 0 until 4) if (Ui.destination(a) != R.id.wellsiteScreen) { a.onBackPressedDispatcher.onBackPressed(); Ui.idle(1000) }
        openFromMore(a, "Settings")
        assertTrue(Ui.dump(a), Ui.dump(a).contains("R 7f150430"))
    }

    /**
     * Starts the app as a returning paid driver: the session, the account's id and the features (and
     * business flag) that the last sign-in stored; the tabs shell shows with its More item.
     */
    private fun signIn(business: Boolean = false): MainActivity {
        val user = backend.store.userByEmail(EMAIL)!!
        prefs.edit().putString("key_access_token", backend.login(EMAIL)).putInt("key_id", user.id)
            .putString("key_features", com.google.gson.Gson().toJson(user.features)).putBoolean("key_is_business", business)
            .putBoolean("key_is_subscription_active_by_backend", true).commit()
        return tabs(start())
    }

    /** Signs in as a new install does, through the onboarding chooser and the login screen; the tabs shell shows. */
    private fun logIn(): MainActivity {
        val a = start()
        Ui.idle()
        Ui.click(a, "Log in")
        a.findViewById<WellsiteEditText>(R.id.login_email_input).setText(EMAIL)
        a.findViewById<WellsiteEditText>(R.id.login_password_input).setText("secret12")
        a.findViewById<View>(R.id.login_login_button).performClick()
        // After the log-in the driver's data (states, custom markers, entrances) is loaded in the background.
        Ui.waitFor { listOf("v2/state", "v2/custom/marker", "v1/gates").all { p -> backend.requestsSoFar().any { it.path == p } } }
        return tabs(a)
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).also { launched = it }.setup().get()

    /** Waits for the tabs shell with its More item. */
    private fun tabs(a: MainActivity): MainActivity {
        Ui.waitFor(a) { Ui.destination(a) == R.id.wellsiteScreen && a.findViewById<View>(R.id.morecardFragment) != null }
        Ui.idle(1000)
        return a
    }

    /** Presses the More item and the sheet's row [row]. */
    private fun openFromMore(a: MainActivity, row: String) {
        Ui.waitFor(a) { a.findViewById<View>(R.id.morecardFragment) != null }
        a.findViewById<View>(R.id.morecardFragment).performClick()
        Ui.idle()
        Ui.click(a, row)
        Ui.idle(1000)
    }

    companion object {
        private const val EMAIL = "driver@example.com"
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
