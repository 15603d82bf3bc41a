/*
 * Runs three Robolectric checks against the app's real dependency graph. A settings choice of dark
 * mode must be stored and then applied by the main activity's next start. The route list view
 * model's filter actions must map to a query category. Each add-stop tab fragment must be
 * instantiable by a plain FragmentFactory. View models come from the application's generated
 * component, every test starts from startLikeTheSystem, and one test backend serves the whole
 * class.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.SavedStateHandle
import app.addstop.FavoritesAddStopFragment
import app.addstop.SearchAddStopFragment
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity
import com.alsatra.wellsitenavigatorusa.common.application.ActivityComponent
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.ViewModelFactoryHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.BackendForTests
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.CustomMarkersAddStopTabFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.MapAddStopTabFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsViewModel
import com.alsatra.wellsitenavigatorusa.startLikeTheSystem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import routelist.model.Company2
import routelist.model.OfflineRoutesFilter

/** The rules the UI kit's screens rest on: the dark-mode choice the theme reads, what the route list's filter chips select, pages the system can make again. */
@RunWith(RobolectricTestRunner::class)
class UiRulesTest {
    private val app get() = RuntimeEnvironment.getApplication() as WellsiteApplication
    /**
     * Each read builds a new holder over the application's component with an empty
     * SavedStateHandle.
     */
    private val viewModels get() = (app.generatedComponent() as ApplicationComponentImpl).let { ViewModelFactoryHolder(it, ActivityComponent(it), SavedStateHandle()) }

    @Before
    fun startApp() = startLikeTheSystem()

    @Test
    fun darkModeChosenInSettingsIsWhatTheThemeReadsAndTheNextStartApplies() {
        (viewModels.provider11.get() as SettingsViewModel).enableDarkMode()
        // The choice must land under key_dark_mode in wellsite_preferences; the false default
        // makes a missing write fail here.
        assertTrue(app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).getBoolean("key_dark_mode", false))

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) // a new process
        // A full create-to-destroy lifecycle stands in for the next start and leaves no activity
        // running afterwards.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        // MODE_NIGHT_YES can only come from that start, since the default was reset just before
        // it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) // one per JVM: the next test starts fresh
    }

    @Test
    fun routeListFilterChipsSelectTheirQuery() {
        val viewModel = viewModels.provider7.get() as RouteListViewModel
        viewModel.onAction(CompanyRouteListFilterChanged(CompanyRouteListFilters.Offline))
        // With empty search text and the current context, the Offline chip must yield the
        // Company2(OfflineRoutesFilter) category.
        assertEquals(Company2(OfflineRoutesFilter), viewModel.routeListFlow2("", viewModel.stateFlow.value.routeListContext).category)

        // the folder chip without a folder keeps the filter and only reopens the folder sheet
        viewModel.onAction(CompanyRouteListFilterChanged(CompanyRouteListFilters.Folder(folder = null)))
        assertEquals(CompanyRouteListFilters.Offline, viewModel.stateFlow.value.routeListContext.companyRouteListFilter)
    }

    /**
     * instantiate throws when a class lacks a public no-argument constructor, so the test passes
     * exactly when no page throws.
     */
    @Test
    fun theAddStopTabsCanBeMadeAgainByTheSystem() {
        // A rotation or a restored process makes each page of the add-stop tabs again through its no-argument constructor.
        listOf(SearchAddStopFragment::class.java, MapAddStopTabFragment::class.java, FavoritesAddStopFragment::class.java, CustomMarkersAddStopTabFragment::class.java)
            .forEach { FragmentFactory().instantiate(app.classLoader, it.name) }
    }

    companion object {
        /**
         * As a class rule, the backend is applied once around all tests of this class rather than
         * per test.
         */
        @ClassRule @JvmField
        val server = BackendForTests()
        private val backend get() = server.backend
    }
}
