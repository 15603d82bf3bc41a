/*
 * Hosts the maps feature. onCreate prepares Hilt's saved-state holder and decodes the launch
 * target from the intent. It then sets Compose content whose MapViewModel is built from that
 * target by an assisted factory. The tree gives descendants the top-bar state and banner
 * controller, draws the map from the view model's state, and places the maps navigation graph over
 * it once fine location permission is granted. Hilt wiring is written out by hand: a lazily
 * created component manager, its saved-state holder, and a view-model factory that wraps the
 * default one.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.annotation.CallSuper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import app.darkmode.DarkModeTheme
import app.recording.prefill.LaunchFor as MapsLaunchedFor
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.banner.LocalTopBannerDefault
import com.alsatra.wellsitenavigatorusa.core.ui.banner.rememberTopBannerController
import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.RequestFineLocationPermission
import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.rememberPermissionHandler
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.serialization.json.Json
import analytics.tracking.SentryManager
import logging.AppLog
import timber.log.Timber
import topbar.MainTopAppBar
import topbar.TopBarState
import topbar.mainTopAppBar

class MapsHostActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    /**
     * Double-checked locking: the volatile read lets most calls skip the lock, and the second null
     * check inside it keeps a single manager when two threads race.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock: Any = Any()
    private var injected: Boolean = false
    /**
     * Lets onDestroy clear the holder that prepareState was given; it stays null until
     * prepareState runs.
     */
    private var extrasHolder: SavedStateHandleHolder? = null
    override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentLock) {
            componentManager ?: ActivityComponentManager(this).also {
                componentManager = it
            }
        }


    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    // Gives the saved-state holder its creation extras on first creation.
    @CallSuper
    protected fun prepareState(savedInstanceState: Bundle?) {
        // This is the class's only super.onCreate call, and onCreate reaches it through this
        // method.
        super.onCreate(savedInstanceState)
        val holder = componentManager().savedStateHandleHolder
        extrasHolder = holder
        // Extras are set only when the holder reports itself invalid, so a valid holder keeps what
        // it already has.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    init {
        addOnContextAvailableListener {
            injected = true
        }
    }


    @Composable
    private fun MapHost(state: MapsLaunchedFor) {
        val mapState = remember { SnackbarHostState() }
        val navHostController = rememberNavController()

        // Keyed on the controller, so screen-name collection starts once and runs while this
        // composable stays composed. It is cancelled and restarted only if the controller instance
        // changes.
        LaunchedEffect(key1 = navHostController) {
            navHostController.collectScreenNames()
        }

        // Starts at TopBarState.NONE. Descendants write it through mainTopAppBar and the
        // Scaffold's top bar reads it, so each change recomposes the bar.
        val appBarState = remember { mutableStateOf<TopBarState>(TopBarState.NONE) }

        // The factory's create receives the launch target. It is called only when the current
        // ViewModelStoreOwner holds no MapViewModel yet, so later recompositions reuse the same
        // instance.
        val viewModel: MapViewModel = hiltViewModel<MapViewModel, MapViewModel.Factory> { factory ->
            factory.create(state)
        }
        val topBannerController = rememberTopBannerController()

        CompositionLocalProvider(
            mainTopAppBar provides appBarState,
            LocalTopBannerDefault provides topBannerController
        ) {
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { MainTopAppBar(appBarState.value) },
                snackbarHost = { SnackbarHost(mapState) },
            ) { innerPadding ->
                Box {
                    // Collected only while the lifecycle is at least STARTED; each new state
                    // recomposes renderMap.
                    val mapsState = viewModel.mapState.collectAsStateWithLifecycle()
                    // The maps graph is shown once location permission is granted; the flag
                    // survives recomposition and starts false.
                    val showMapsHost = remember { mutableStateOf(false) }
                    // A grant both reveals the navigation graph and asks the view model to restore
                    // its saved map state.
                    RequestFineLocationPermission(onPermissionGranted = {
                        showMapsHost.value = true
                        viewModel.restoreMapState()
                    })
                    // The notification permission exists only from API 33.
                    if (Build.VERSION.SDK_INT >= 33) {
                        // Nothing happens on grant; the rationale is the two settings lines joined
                        // with no separator.
                        rememberPermissionHandler(
                            permission = Manifest.permission.POST_NOTIFICATIONS,
                            isForegroundService = false,
                            permissionTitle = stringResource(R.string.permission_notification_rationale),
                            rationaleMessage = stringResource(R.string.permission_notification_settings_line_1) +
                                stringResource(R.string.permission_notification_settings_line_2),
                            onPermissionGranted = {},
                        )
                    }
                    // The map is drawn whether or not permission was granted, and it is the only
                    // child that gets the Scaffold's inner padding.
                    renderMap(viewModel, mapsState.value, innerPadding)
                    if (showMapsHost.value) {
                        // Drawn after the map, so the Box places it above the map; ::finish lets
                        // the graph close the activity.
                        MapsHostLauncher.ComposeMapsHost(state, navHostController, ::finish)
                    }
                }
            }
        }
    }

    @CallSuper
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first, because it performs super.onCreate and gives the holder its extras
        // before the content asks for a view model.
        prepareState(savedInstanceState)

        // Both system bars get transparent scrims in light and dark modes, so content draws behind
        // them.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        // "launchedFor" must hold JSON for MapsLaunchedFor; malformed JSON throws a serialization
        // exception here rather than reaching the else branch.
        val mapHostState = intent.getStringExtra("launchedFor")?.let {
            // For example, a missing "launchedFor" extra makes getStringExtra return null, skips
            // decoding and leads to the else branch.
            Json.decodeFromString(MapsLaunchedFor.serializer(), it)
        }
        if(mapHostState != null){
            // The theme is forced to light regardless of the system setting.
            setContent { DarkModeTheme.MainTheme(darkTheme = false) { MapHost(state = mapHostState) } }
        }
        else{
            Timber.tag("MapsHostActivity").e("MapHostActivity was launched without specifying LaunchedFor. This could happen if the activity was launched directly without using the launch or create method of the activity.")
            // Sentry receives the error only when AppLog.isDebug is true; the Timber log is always
            // written.
            if(AppLog.isDebug){
                SentryManager.logError("MapHostActivity was launched without specifying LaunchedFor. This could happen if the activity was launched directly without using the launch or create method of the activity.", "MapsHostActivity")
            }
            // The exception propagates out of onCreate, so no content is ever set.
            throw IllegalArgumentException("MapHostActivity was launched without specifying LaunchedFor. This could happen if the activity was launched directly without using the launch or create method of the activity.")
        }

    }

    @CallSuper
    protected override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; it does nothing if prepareState never stored a holder.
        extrasHolder?.clear()
    }

    /**
     * Recomputed on every read: Hilt's activity factory wraps the ComponentActivity default, which
     * lets Hilt-injected view models such as MapViewModel be created.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val base =
            super<ComponentActivity>.defaultViewModelProviderFactory

        return DefaultViewModelFactories.getActivityFactory(this, base)
    }
}
